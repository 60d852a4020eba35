/*
 * Stand-in for Google Mobile Ads' rewarded ad: loading fills unless the unit id is empty; showing
 * plays through at once and earns the reward, as a finished video does.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

import standin.AdNetwork;

public final class RewardedAd {
    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        AdNetwork.later(() -> {
            if (AdNetwork.fills(adUnitId)) {
                callback.onAdLoaded(new RewardedAd());
            } else {
                callback.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            }
        });
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        // Amount fixed at 1; real ones come from unit settings.
        AdNetwork.later(() -> listener.onUserEarnedReward(() -> 1));
    }
}
