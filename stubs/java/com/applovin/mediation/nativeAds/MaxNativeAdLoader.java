/*
 * Stand-in for AppLovin MAX's native ad loader: a request fills unless the unit id is empty, and
 * hands over the rendered ad view.
 */
package com.applovin.mediation.nativeAds;

import android.content.Context;

import standin.AdNetwork;

public final class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener = new MaxNativeAdListener() {
    };

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdNetwork.later(() -> {
            if (AdNetwork.fills(adUnitId)) {
                listener.onNativeAdLoaded(new MaxNativeAdView(context), () -> adUnitId);
            } else {
                listener.onNativeAdLoadFailed(adUnitId, () -> 204);
            }
        });
    }
}
