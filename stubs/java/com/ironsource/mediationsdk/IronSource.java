/*
 * Stand-in for the ironSource 7.x mediation SDK (not served; its service cannot be reached):
 * the offerwall is available once init is given an app key, and shows its placement until closed; a
 * rewarded video plays through and rewards; an interstitial loads and covers the screen until
 * tapped; a banner shows the stand-in creative. Events arrive on the main thread.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.EnumSet;
import java.util.Set;

import standin.AdNetwork;

public final class IronSource {
    private static final Set<AD_UNIT> INITIALIZED = EnumSet.noneOf(AD_UNIT.class);
    private static Activity activity;
    private static String userId;
    private static OfferwallListener offerwallListener;
    private static RewardedVideoListener rewardedVideoListener;
    private static InterstitialListener interstitialListener;
    private static boolean interstitialReady;

    public enum AD_UNIT {
        REWARDED_VIDEO,
        INTERSTITIAL,
        OFFERWALL,
        BANNER
    }

    private IronSource() {
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        IronSource.activity = activity;
        if (!AdNetwork.fills(appKey)) {
            return;
        }
        for (AD_UNIT adUnit : adUnits) {
            INITIALIZED.add(adUnit);
        }
        if (offerwallListener != null && java.util.Arrays.asList(adUnits).contains(AD_UNIT.OFFERWALL)) {
            AdNetwork.later(() -> offerwallListener.onOfferwallAvailable(true));
        }
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void onResume(Activity resumed) {
        activity = resumed;
    }

    /**
     * Does nothing in this stub, where the ironSource SDK uses it to track the activity lifecycle.
     */
    public static void onPause(Activity paused) {
    }

    public static void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
    }

    public static boolean isOfferwallAvailable() {
        return INITIALIZED.contains(AD_UNIT.OFFERWALL);
    }

    public static void showOfferwall(String placementName) {
        OfferwallListener listener = offerwallListener;
        AdNetwork.later(() -> {
            if (!isOfferwallAvailable()) {
                listener.onOfferwallShowFailed(new IronSourceError(520, "Offerwall not available"));
                return;
            }
            AdNetwork.showFullScreen(activity, "ironSource offerwall: " + placementName)
                    .setOnDismissListener(dialog -> listener.onOfferwallClosed());
            listener.onOfferwallOpened();
        });
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void showRewardedVideo(String placementName) {
        RewardedVideoListener listener = rewardedVideoListener;
        if (listener == null) {
            return;
        }
        Placement placement = new Placement(placementName);
        // Nothing is shown and neither init nor availability is checked: the whole open-to-close
        // sequence fires on the next turn, where the SDK plays a video.
        AdNetwork.later(() -> {
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoAdStarted();
            listener.onRewardedVideoAdEnded();
            listener.onRewardedVideoAdRewarded(placement);
            listener.onRewardedVideoAdClosed();
        });
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        InterstitialListener listener = interstitialListener;
        // Ready is reported whether or not init covered INTERSTITIAL, and no fill is ever refused.
        AdNetwork.later(() -> {
            interstitialReady = true;
            listener.onInterstitialAdReady();
        });
    }

    public static void showInterstitial(String placementName) {
        if (interstitialReady && activity != null) {
            interstitialReady = false;
            AdNetwork.showFullScreen(activity, "ironSource");
            interstitialListener.onInterstitialAdOpened();
        }
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner, String placementName) {
        // Always fills, ignoring the placement name.
        AdNetwork.later(() -> {
            banner.show();
            if (banner.listener != null) {
                banner.listener.onBannerAdLoaded();
            }
        });
    }
}
