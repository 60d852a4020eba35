/*
 * Shows one interstitial on a chosen network. Each show method loads a fresh ad and displays it as
 * soon as its load callback reports it ready. A load failure calls showOn with the secondary
 * network name and the same unit id, passing an empty secondary so the chain stops after one
 * fallback. Nothing is cached between calls, so each show is a full load.
 */
package com.selrolix.thankyougettopup.settingiklan;

import android.app.Activity;

import app.dialog.AdConfig;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * Interstitial ads: each show loads one on the named network and shows it once it is ready; when
 * that network has none, the secondary network's is shown instead.
 */
public final class InterstitialAds {
    /**
     * A single shared instance; the private constructor below prevents others.
     */
    public static final InterstitialAds instance = new InterstitialAds();

    private InterstitialAds() {
    }

    /**
     * The ad is shown straight from onAdLoaded, so when it appears depends on how long loading
     * takes.
     */
    public final void showAdmob(Activity activity, String secondary, String unitId) {
        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, unitId, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
                        ad.show(activity);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // The fallback gets this same unitId. For example, showAdmob(a, "FAN", u)
                        // failing calls showFan(a, "", u); if that fails too, showOn("") reaches
                        // default and stops.
                        showOn(secondary, activity, unitId);
                    }
                });
    }

    public final void showApplovin(Activity activity, String secondary, String unitId) {
        // A new MaxInterstitialAd per call; the listener captures it, so showAd can be called on
        // the same object once it has loaded.
        MaxInterstitialAd ad = new MaxInterstitialAd(unitId, activity);
        ad.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                ad.showAd();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                // Only a load failure falls back; a display failure below does nothing.
                showOn(secondary, activity, unitId);
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError error) {
            }
        });
        // The listener is set before loadAd, so the load result is not missed.
        ad.loadAd();
    }

    public final void showFan(Activity activity, String secondary, String unitId) {
        InterstitialAd ad = new InterstitialAd(activity, unitId);
        // Meta takes its listener through the load config, not through a setter.
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad loaded) {
                ad.show();
            }

            @Override
            public void onError(Ad failed, AdError error) {
                showOn(secondary, activity, unitId);
            }

            @Override
            public void onInterstitialDisplayed(Ad shown) {
            }

            @Override
            public void onInterstitialDismissed(Ad dismissed) {
            }

            @Override
            public void onAdClicked(Ad clicked) {
            }

            @Override
            public void onLoggingImpression(Ad seen) {
            }
        }).build());
    }

    /**
     * ironSource needs no unit id of its own: backupUnitId is the secondary network's unit.
     */
    public final void showIron(Activity activity, String secondary, String backupUnitId, String placementName) {
        // The SDK init and the global interstitial listener are set on every call, and a later
        // call replaces the listener.
        IronSource.init(activity, AdConfig.instance.getSdkKey(), IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                // When reached as a fallback, placementName is null.
                IronSource.showInterstitial(placementName);
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {
                // The fallback gets the secondary network's unit, not an ironSource one.
                showOn(secondary, activity, backupUnitId);
            }

            @Override
            public void onInterstitialAdOpened() {
            }
        });
        IronSource.loadInterstitial();
    }

    /** The fallback: the secondary network's ad, with no further fallback. */
    private void showOn(String network, Activity activity, String unitId) {
        // Unknown or empty names, including the empty secondary that every fallback passes, fall
        // to default and show nothing.
        switch (network) {
            case "ADMOB":
                showAdmob(activity, "", unitId);
                break;
            case "APPLOVIN-M":
                showApplovin(activity, "", unitId);
                break;
            case "FAN":
                showFan(activity, "", unitId);
                break;
            case "IRON":
                // As a fallback, ironSource passes unitId on as its backup and gives no placement.
                showIron(activity, "", unitId, null);
                break;
            default:
                break;
        }
    }
}
