package com.selrolix.thankyougettopup.offerwall;

import android.annotation.SuppressLint;
import android.util.Log;

import org.json.JSONObject;

import r2.a_2;

import t2.c_2;

public final class CoinReportCallback implements c_2 {
    CoinReportCallback() {
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void b(final JSONObject response) {
        Log.d("cekTambahEvent", "" + response);
    }

    @Override
    public void a(a_2 anError) {
    }
}
