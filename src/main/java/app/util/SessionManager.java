/*
 * Singleton that routes ad requests to the ad helper classes by the primary network name from
 * AdConfig. Interstitial and native calls switch on that name and call the matching method for
 * each network, passing the secondary network name and the configured IDs; banners pass the name
 * straight to BannerAds. Every call reads AdConfig when it runs, so config changes take effect on
 * the next call.
 */
package app.util;

import android.app.Activity;

import com.selrolix.thankyougettopup.settingiklan.BannerAds;
import com.selrolix.thankyougettopup.settingiklan.InterstitialAds;
import com.selrolix.thankyougettopup.settingiklan.NativeAds;

import app.dialog.AdConfig;

public final class SessionManager {
    public static final SessionManager instance = new SessionManager();

    private SessionManager() {
    }

    /**
     * The primary network must not be null. Names match exactly and by case; an unknown name shows
     * nothing.
     */
    public final void showAd(Activity activity) {
        AdConfig adConfig = AdConfig.instance;
        String primaryNetwork = adConfig.getPrimaryNetwork();
        switch (primaryNetwork) {
            case "FAN":
                // Only the interstitial ID is passed as a unit ID here, together with the
                // secondary network name.
                InterstitialAds.instance.showFan(activity, adConfig.getSecondaryNetwork(), adConfig.getInterstitialId());
                return;
            case "IRON":
                // This is the only branch that also passes the banner ID, placed before the
                // interstitial ID.
                InterstitialAds.instance.showIron(activity, adConfig.getSecondaryNetwork(), adConfig.getBannerId(), adConfig.getInterstitialId());
                return;
            case "ADMOB":
                // Only this branch catches exceptions: a failure here is printed and the method
                // returns, while errors in the other branches reach the caller.
                try {
                    InterstitialAds.instance.showAdmob(activity, adConfig.getSecondaryNetwork(), adConfig.getInterstitialId());
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case "APPLOVIN-M":
                InterstitialAds.instance.showApplovin(activity, adConfig.getSecondaryNetwork(), adConfig.getInterstitialId());
                return;
            default:
                return;
        }
    }

    public final void showBanner(Activity activity) {
        // No switch here: the network name and the default flag go straight to BannerAds, so
        // unlike showAd, a null name does not fail inside this method itself.
        BannerAds.instance.show(activity,
                AdConfig.instance.getPrimaryNetwork(),
                AdConfig.instance.isDefaultEnabled());
    }

    public final void loadNative(Activity activity) {
        AdConfig adConfig = AdConfig.instance;
        String primaryNetwork = adConfig.getPrimaryNetwork();
        // Every branch passes the same arguments in the same order: the activity, the secondary
        // network name, the reward ad unit and the interstitial app key.
        switch (primaryNetwork) {
            case "FAN":
                NativeAds.instance.loadFan(activity, adConfig.getSecondaryNetwork(),
                                adConfig.getRewardAdUnit(),
                                adConfig.getInterstitialAppKey());
                return;
            case "IRON":
                NativeAds.instance.loadIron(activity, adConfig.getSecondaryNetwork(),
                                adConfig.getRewardAdUnit(),
                                adConfig.getInterstitialAppKey());
                return;
            case "ADMOB":
                NativeAds.instance.loadAdmob(activity, adConfig.getSecondaryNetwork(),
                                adConfig.getRewardAdUnit(),
                                adConfig.getInterstitialAppKey());
                return;
            case "APPLOVIN-M":
                NativeAds.instance.loadApplovin(activity, adConfig.getSecondaryNetwork(),
                                adConfig.getRewardAdUnit(),
                                adConfig.getInterstitialAppKey());
                return;
            default:
                return;
        }
    }

    /**
     * Same routing as loadNative, with the position passed last to each network's positional
     * loader; its range is not checked here.
     */
    public final void loadNativeAt(Activity activity, int position) {
        AdConfig adConfig = AdConfig.instance;
        String primaryNetwork = adConfig.getPrimaryNetwork();
        // As in the other switch-based methods, a null primary network throws NullPointerException
        // here.
        switch (primaryNetwork) {
            case "FAN":
                NativeAds.instance.loadFanAt(activity, adConfig.getSecondaryNetwork(),
                                adConfig.getRewardAdUnit(),
                                adConfig.getInterstitialAppKey(), position);
                return;
            case "IRON":
                NativeAds.instance.loadIronAt(activity, adConfig.getSecondaryNetwork(),
                                adConfig.getRewardAdUnit(),
                                adConfig.getInterstitialAppKey(), position);
                return;
            case "ADMOB":
                NativeAds.instance.loadAdmobAt(
                    activity,
                        adConfig.getSecondaryNetwork(),
                        adConfig.getRewardAdUnit(),
                        adConfig.getInterstitialAppKey(),
                    position);
                return;
            case "APPLOVIN-M":
                NativeAds.instance.loadApplovinAt(
                    activity,
                        adConfig.getSecondaryNetwork(),
                        adConfig.getRewardAdUnit(),
                        adConfig.getInterstitialAppKey(), position);
                return;
            // Any name that matches no label loads nothing.
            default:
                return;
        }
    }
}
