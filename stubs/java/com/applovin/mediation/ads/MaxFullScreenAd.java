/*
 * Stand-in base of AppLovin MAX's full-screen ads: loading fills unless the unit id is empty, and
 * the ad is ready until it is shown.
 */
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

import standin.AdNetwork;

abstract class MaxFullScreenAd<L extends MaxAdListener> {
    final String adUnitId;
    final MaxAd ad;
    L listener;
    boolean ready;

    MaxFullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
        this.ad = () -> adUnitId;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdNetwork.later(() -> {
            ready = AdNetwork.fills(adUnitId);
            if (listener == null) {
                return;
            }
            if (ready) {
                listener.onAdLoaded(ad);
            } else {
                listener.onAdLoadFailed(adUnitId, () -> 204);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }
}
