package com.selrolix.thankyougettopup.offerwall;

import android.annotation.SuppressLint;
import android.util.Log;

import app.network.RequestException;

import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONObject;

public final class CoinReportCallback implements JSONObjectRequestListener {
    CoinReportCallback() {
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onResponse(final JSONObject response) {
        Log.d("cekTambahEvent", "" + response);
    }

    @Override
    public void onError(RequestException anError) {
    }
}
