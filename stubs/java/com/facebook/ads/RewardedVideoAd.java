/*
 * Stand-in for Meta Audience Network's rewarded video: showing plays through at once and fires
 * the events of a finished video.
 */
package com.facebook.ads;

import android.content.Context;

import standin.AdNetwork;

public final class RewardedVideoAd extends StandInAd<RewardedVideoAdListener> {
    public RewardedVideoAd(Context context, String placementId) {
        super(context, placementId);
    }

    public boolean show() {
        if (!use()) {
            return false;
        }
        AdNetwork.later(() -> {
            listener.onLoggingImpression(this);
            listener.onRewardedVideoCompleted();
            listener.onRewardedVideoClosed();
        });
        return true;
    }
}
