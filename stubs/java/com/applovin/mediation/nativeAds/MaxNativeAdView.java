/*
 * Stand-in for AppLovin MAX's rendered native ad.
 */
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;

import standin.AdNetwork;

public final class MaxNativeAdView extends FrameLayout {
    MaxNativeAdView(Context context) {
        super(context);
        addView(AdNetwork.creative(context, "AppLovin"));
    }
}
