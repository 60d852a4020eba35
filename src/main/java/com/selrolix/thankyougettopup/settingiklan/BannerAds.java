/*
 * Builds a banner for one of four ad networks with the banner unit from AdConfig, starts its load,
 * and places it first in the screen's bottom ad strip through AdSlot, replacing any banner already
 * there. Nothing is shown when banners are disabled or the network name is unknown.
 */
package com.selrolix.thankyougettopup.settingiklan;

import android.app.Activity;
import android.view.View;

import app.dialog.AdConfig;

import com.applovin.mediation.ads.MaxAdView;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

/**
 * The banner at the bottom of a screen, on the named network with the configured banner unit.
 */
public final class BannerAds {
    /**
     * A single shared instance; the private constructor below prevents others.
     */
    public static final BannerAds instance = new BannerAds();

    private BannerAds() {
    }

    public final void show(Activity activity, String network, boolean enabled) {
        if (!enabled) {
            return;
        }
        // The same unit id serves every network except ironSource, which is initialized with the
        // SDK key instead.
        String unitId = AdConfig.instance.getBannerId();
        View banner;
        switch (network) {
            case "ADMOB":
                AdView adView = new AdView(activity);
                adView.setAdUnitId(unitId);
                adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                adView.loadAd(new AdRequest.Builder().build());
                banner = adView;
                break;
            case "APPLOVIN-M":
                MaxAdView maxAdView = new MaxAdView(unitId, activity);
                maxAdView.loadAd();
                banner = maxAdView;
                break;
            case "FAN":
                com.facebook.ads.AdView fanView = new com.facebook.ads.AdView(activity, unitId, AdSize.BANNER_HEIGHT_50);
                fanView.loadAd(fanView.buildLoadAdConfig().build());
                banner = fanView;
                break;
            case "IRON":
                // ironSource is initialized for the banner unit on every call that reaches this
                // case.
                IronSource.init(activity, AdConfig.instance.getSdkKey(), IronSource.AD_UNIT.BANNER);
                IronSourceBannerLayout ironView = IronSource.createBanner(activity, ISBannerSize.BANNER);
                IronSource.loadBanner(ironView, null);
                banner = ironView;
                break;
            default:
                return;
        }
        // The banner is placed before its load finishes, at position 0 under the "banner" tag. It
        // therefore sits ahead of native ads added at the end, and a second call swaps the banner
        // rather than stacking another.
        AdSlot.place(activity, banner, "banner", 0);
    }
}
