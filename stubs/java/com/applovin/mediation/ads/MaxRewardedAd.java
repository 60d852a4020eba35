/*
 * Stand-in for AppLovin MAX's rewarded ad, one per unit id: showing plays through at once and
 * fires the events of a finished video, the reward among them.
 */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

import standin.AdNetwork;

public final class MaxRewardedAd extends MaxFullScreenAd<MaxRewardedAdListener> {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId);
    }

    /**
     * The activity is ignored here, whereas AppLovin's own ad is shown in the activity given.
     */
    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return INSTANCES.computeIfAbsent(adUnitId, MaxRewardedAd::new);
    }

    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        AdNetwork.later(() -> {
            listener.onAdDisplayed(ad);
            listener.onRewardedVideoStarted(ad);
            listener.onRewardedVideoCompleted(ad);
            listener.onUserRewarded(ad, () -> 1);
            listener.onAdHidden(ad);
        });
    }
}
