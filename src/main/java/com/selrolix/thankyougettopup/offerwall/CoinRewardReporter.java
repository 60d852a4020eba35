/*
 * Turns each BitLabs reward into a POST to the backend carrying the Firebase user id, the reward
 * amount and the source "bitlab". It hands the reply to CoinReportCallback with the same context.
 */
package com.selrolix.thankyougettopup.offerwall;

import android.content.Context;

import ai.bitlabs.sdk.util.RewardListener;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public final class CoinRewardReporter implements RewardListener<Float> {
    private final Context context;

    CoinRewardReporter(Context context) {
        this.context = context;
    }

    @Override
    public void onReward(float value) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // The amount is sent as its float text, so a reward of 12.5 goes out as "12.5". With no
        // signed-in user the id is sent as "null".
        AndroidNetworking.post("https://backend.example/tokouser/updatekoinjamannow")
                .addBodyParameter("nofirebase", String.valueOf(user != null ? user.getUid() : null))
                .addBodyParameter("jml_koin", String.valueOf(value))
                .addBodyParameter("asal_koin", "bitlab")
                .setPriority(Priority.MEDIUM)
                .setTag("Tambah Data")
                .build()
                .getAsJSONObject(new CoinReportCallback(context));
    }
}
