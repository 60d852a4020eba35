/*
 * Stand-in for Meta Audience Network's banner view: a filled request shows the stand-in creative.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

import standin.AdNetwork;

/**
 * Unlike the SDK's AdView, this one does not implement Ad and has no destroy().
 */
public final class AdView extends FrameLayout {
    private final StandInAd<AdListener> ad;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        ad = new StandInAd<AdListener>(context, placementId) {
            @Override
            void onLoaded() {
                removeAllViews();
                addView(AdNetwork.creative(getContext(), "Meta Audience Network"));
            }
        };
    }

    public LoadConfig.Builder<AdListener> buildLoadAdConfig() {
        return ad.buildLoadAdConfig();
    }

    public void loadAd(LoadConfig<AdListener> config) {
        ad.loadAd(config);
    }
}
