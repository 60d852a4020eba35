/*
 * Receives the server's answer to a coin report sent by CoinRewardReporter. A JSON reply is only
 * written to the debug log, and a failed request shows a long toast built from the given context.
 */
package com.selrolix.thankyougettopup.offerwall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import app.network.RequestException;
import app.ui.Toasts;

import com.selrolix.thankyougettopup.R;

import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONObject;

public final class CoinReportCallback implements JSONObjectRequestListener {
    private final Context context;

    CoinReportCallback(Context context) {
        this.context = context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onResponse(final JSONObject response) {
        // The reply is logged as text, and nothing in it is checked or stored.
        Log.d("cekTambahEvent", "" + response);
    }

    @Override
    public void onError(RequestException anError) {
        // The coins did not reach the server: the user is told.
        Toasts.showNoIcon(context, R.string.gagalclaimreward, Toast.LENGTH_LONG).show();
    }
}
