/*
 * Stand-in for AppLovin MAX's interstitial: showing covers the screen until tapped.
 */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

import standin.AdNetwork;

public final class MaxInterstitialAd extends MaxFullScreenAd<MaxAdListener> {
    private final Activity activity;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId);
        this.activity = activity;
    }

    public void showAd() {
        if (ready) {
            ready = false;
            AdNetwork.showFullScreen(activity, "AppLovin");
            // Only onAdDisplayed fires here; the SDK also calls onAdHidden once the ad is
            // dismissed.
            listener.onAdDisplayed(ad);
        }
    }
}
