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
     * The primary network must not be null, since its hashCode is taken first. Names match exactly
     * and by case; an unknown name shows nothing.
     */
    public final void showAd(Activity activity) {
        AdConfig adConfig = AdConfig.instance;
        String primaryNetwork = adConfig.getPrimaryNetwork();
        switch (primaryNetwork.hashCode()) {
            // Case values are the String.hashCode of each label, e.g. "FAN" is 70*961 + 65*31 + 78
            // = 69363. The equals check rejects another string with the same hash.
            case 69363:
                if (primaryNetwork.equals("FAN")) {
                    InterstitialAds.instance.showFan(activity, adConfig.getSecondaryNetwork(), adConfig.getInterstitialId());
                    return;
                }
                return;
            case 2256072:
                if (primaryNetwork.equals("IRON")) {
                    // Unlike the other networks, the IRON interstitial is also given the banner
                    // id.
                    InterstitialAds.instance.showIron(activity, adConfig.getSecondaryNetwork(), adConfig.getBannerId(), adConfig.getInterstitialId());
                    return;
                }
                return;
            case 62131165:
                if (primaryNetwork.equals("ADMOB")) {
                    // Only the ADMOB call is guarded; an exception there is printed and the method
                    // returns with no ad shown.
                    try {
                        InterstitialAds.instance.showAdmob(activity, adConfig.getSecondaryNetwork(), adConfig.getInterstitialId());
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            case 309141047:
                if (primaryNetwork.equals("APPLOVIN-M")) {
                    InterstitialAds.instance.showApplovin(activity, adConfig.getSecondaryNetwork(), adConfig.getInterstitialId());
                    return;
                }
                return;
            default:
                return;
        }
    }

    public final void showBanner(Activity activity) {
        // Banner selection is left to BannerAds, which receives the raw network name rather than
        // going through the switch.
        BannerAds.instance.show(activity,
                AdConfig.instance.getPrimaryNetwork(),
                AdConfig.instance.isDefaultEnabled());
    }

    /**
     * Uses the same name dispatch as showAd. Every network receives the secondary network, the
     * reward ad unit and the interstitial app key in that order.
     */
    public final void loadNative(Activity activity) {
        AdConfig adConfig = AdConfig.instance;
        String primaryNetwork = adConfig.getPrimaryNetwork();
        switch (primaryNetwork.hashCode()) {
            case 69363:
                if (!primaryNetwork.equals("FAN")) {
                    return;
                }
                NativeAds.instance.loadFan(activity, adConfig.getSecondaryNetwork(),
                                adConfig.getRewardAdUnit(),
                                adConfig.getInterstitialAppKey());
                return;
            case 2256072:
                if (!primaryNetwork.equals("IRON")) {
                    return;
                }
                NativeAds.instance.loadIron(activity, adConfig.getSecondaryNetwork(),
                                adConfig.getRewardAdUnit(),
                                adConfig.getInterstitialAppKey());
                return;
            case 62131165:
                if (!primaryNetwork.equals("ADMOB")) {
                    return;
                }
                NativeAds.instance.loadAdmob(activity, adConfig.getSecondaryNetwork(),
                                adConfig.getRewardAdUnit(),
                                adConfig.getInterstitialAppKey());
                return;
            case 309141047:
                if (!primaryNetwork.equals("APPLOVIN-M")) {
                    return;
                }
                NativeAds.instance.loadApplovin(activity, adConfig.getSecondaryNetwork(),
                                adConfig.getRewardAdUnit(),
                                adConfig.getInterstitialAppKey());
                return;
            default:
                return;
        }
    }

    /**
     * Same dispatch as loadNative, with position passed through unchanged as the last argument.
     */
    public final void loadNativeAt(Activity activity, int position) {
        AdConfig adConfig = AdConfig.instance;
        String primaryNetwork = adConfig.getPrimaryNetwork();
        switch (primaryNetwork.hashCode()) {
            case 69363:
                if (!primaryNetwork.equals("FAN")) {
                    return;
                }
                NativeAds.instance.loadFanAt(activity, adConfig.getSecondaryNetwork(),
                                adConfig.getRewardAdUnit(),
                                adConfig.getInterstitialAppKey(), position);
                return;
            case 2256072:
                if (!primaryNetwork.equals("IRON")) {
                    return;
                }
                NativeAds.instance.loadIronAt(activity, adConfig.getSecondaryNetwork(),
                                adConfig.getRewardAdUnit(),
                                adConfig.getInterstitialAppKey(), position);
                return;
            case 62131165:
                if (!primaryNetwork.equals("ADMOB")) {
                    return;
                }
                NativeAds.instance.loadAdmobAt(
                    activity,
                        adConfig.getSecondaryNetwork(),
                        adConfig.getRewardAdUnit(),
                        adConfig.getInterstitialAppKey(),
                    position);
                return;
            case 309141047:
                if (primaryNetwork.equals("APPLOVIN-M")) {
                    NativeAds.instance.loadApplovinAt(
                        activity,
                            adConfig.getSecondaryNetwork(),
                            adConfig.getRewardAdUnit(),
                            adConfig.getInterstitialAppKey(), position);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
