/*
 * Stand-in base of Meta Audience Network's ads: loading fills unless the placement id is empty.
 */
package com.facebook.ads;

import android.content.Context;

import standin.AdNetwork;

abstract class StandInAd<L extends AdListener> implements Ad {
    final Context context;
    final String placementId;
    L listener;
    private boolean loaded;

    StandInAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public LoadConfig.Builder<L> buildLoadAdConfig() {
        return new LoadConfig.Builder<>();
    }

    public void loadAd(LoadConfig<L> config) {
        listener = config.listener;
        AdNetwork.later(() -> {
            // Fill is decided on the device from the placement id alone, where the Audience
            // Network SDK asks its ad server.
            loaded = AdNetwork.fills(placementId);
            if (loaded) {
                onLoaded();
            }
            if (listener != null && loaded) {
                listener.onAdLoaded(this);
            } else if (listener != null) {
                listener.onError(this, AdError.NO_FILL);
            }
        });
    }

    void onLoaded() {
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Shows the ad once; false when none is loaded. */
    boolean use() {
        boolean was = loaded;
        loaded = false;
        return was;
    }
}
