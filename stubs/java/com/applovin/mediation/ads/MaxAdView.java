/*
 * Stand-in for AppLovin MAX's banner view: a filled request shows the stand-in creative.
 */
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdListener;

import standin.AdNetwork;

public final class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdNetwork.later(() -> {
            if (AdNetwork.fills(adUnitId)) {
                removeAllViews();
                addView(AdNetwork.creative(getContext(), "AppLovin"));
                if (listener != null) {
                    listener.onAdLoaded(() -> adUnitId);
                }
            } else if (listener != null) {
                // Every failed load reports 204, AppLovin's no-fill code, while the SDK also
                // reports other codes, such as for network failures.
                listener.onAdLoadFailed(adUnitId, () -> 204);
            }
        });
    }
}
