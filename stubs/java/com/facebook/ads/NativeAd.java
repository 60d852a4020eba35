/*
 * Stand-in for Meta Audience Network's native ad: the app lays out its assets itself.
 */
package com.facebook.ads;

import android.content.Context;

public final class NativeAd extends StandInAd<NativeAdListener> {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    @Override
    void onLoaded() {
        listener.onMediaDownloaded(this);
    }

    /**
     * Fixed text here; real ads return their own headline.
     */
    public String getAdHeadline() {
        return "Meta Audience Network";
    }
}
