/*
 * Stand-in for Google Mobile Ads' interstitial: loading fills unless the unit id is empty; showing
 * covers the screen until tapped.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import standin.AdNetwork;

public final class InterstitialAd {
    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        AdNetwork.later(() -> {
            if (AdNetwork.fills(adUnitId)) {
                callback.onAdLoaded(new InterstitialAd());
            } else {
                callback.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            }
        });
    }

    /**
     * Shows again on each call; real interstitials are one-use.
     */
    public void show(Activity activity) {
        AdNetwork.showFullScreen(activity, "AdMob");
    }
}
