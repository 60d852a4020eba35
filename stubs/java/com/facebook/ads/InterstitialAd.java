/*
 * Stand-in for Meta Audience Network's interstitial: showing covers the screen until tapped.
 */
package com.facebook.ads;

import android.app.Activity;
import android.content.Context;

import standin.AdNetwork;

public final class InterstitialAd extends StandInAd<InterstitialAdListener> {
    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    public boolean show() {
        if (!use()) {
            return false;
        }
        AdNetwork.showFullScreen((Activity) context, "Meta Audience Network");
        // Never fires onInterstitialDismissed, unlike Audience Network.
        listener.onInterstitialDisplayed(this);
        return true;
    }
}
