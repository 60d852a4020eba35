/*
 * Stand-in for the BitLabs survey offerwall SDK (not served; its service cannot be reached). Plain:
 * surveys are offered to an initialised app token and a signed-in user; the wall lists one survey,
 * and finishing it reports its payout to the reward listener.
 */
package ai.bitlabs.sdk;

import android.app.AlertDialog;
import android.content.Context;

import ai.bitlabs.sdk.util.ErrorListener;
import ai.bitlabs.sdk.util.Listener;
import ai.bitlabs.sdk.util.RewardListener;

import standin.AdNetwork;

public final class BitLabsSDK {
    public static final Companion Companion = new Companion();

    private BitLabsSDK() {
    }

    public static final class Companion {
        private static final float SURVEY_PAYOUT = 25f;
        private String token;
        private String uid;
        private RewardListener<Float> rewardListener;

        private Companion() {
        }

        public void init(Context context, String token, String uid) {
            this.token = token;
            this.uid = uid;
        }

        public void hasSurveys(Listener<Boolean> listener, ErrorListener errorListener) {
            AdNetwork.later(() -> {
                if (!AdNetwork.fills(token) || !AdNetwork.fills(uid) || "null".equals(uid)) {
                    errorListener.onError(new Error("BitLabs is not initialised with a token and a user"));
                } else {
                    listener.onResponse(true);
                }
            });
        }

        public void onReward(RewardListener<Float> rewardListener) {
            this.rewardListener = rewardListener;
        }

        /**
         * This shows one fixed survey paying 25 in a dialog. BitLabs itself opens its offerwall
         * screen listing the user's surveys.
         */
        public void show(Context context) {
            new AlertDialog.Builder(context)
                    .setTitle("BitLabs")
                    .setMessage("Survey: 5 questions, " + SURVEY_PAYOUT + " coins")
                    .setPositiveButton("Finish survey", (dialog, which) -> {
                        if (rewardListener != null) {
                            rewardListener.onReward(SURVEY_PAYOUT);
                        }
                    })
                    .setNegativeButton("Close", null)
                    .show();
        }
    }
}
