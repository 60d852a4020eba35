/*
 * Loads a native ad on a chosen network and places it in the screen's bottom ad strip under the
 * "native_ad" tag, so each new ad replaces the old one. Google and Meta ads are reduced to a
 * centred headline TextView on a grey-blue strip, while AppLovin supplies its own view. Each
 * method without At delegates with position -1, which AdSlot treats as the end of the strip. On a
 * load failure, loadOn tries the secondary network once with backupUnitId, keeps the position, and
 * passes empty names so the chain stops there.
 */
package com.selrolix.thankyougettopup.settingiklan;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

/**
 * Native ads shown at the bottom of a screen: loaded on the named network with unitId, or on the
 * secondary network with backupUnitId when the named one has none. The At forms put the ad at
 * that position in the screen's ad strip; a screen shows one native ad at a time.
 */
public final class NativeAds {
    /**
     * A single shared instance; the private constructor below prevents others.
     */
    public static final NativeAds instance = new NativeAds();
    /**
     * The tag AdSlot uses to find and replace the screen's current native ad.
     */
    private static final String TAG = "native_ad";

    private NativeAds() {
    }

    public final void loadAdmob(Activity activity, String secondary, String unitId, String backupUnitId) {
        // -1 is out of range for AdSlot, so the ad goes to the end; with a banner at index 0, the
        // native ad lands at index 1.
        loadAdmobAt(activity, secondary, unitId, backupUnitId, -1);
    }

    public final void loadAdmobAt(Activity activity, String secondary, String unitId, String backupUnitId, int position) {
        // Only the loaded ad's headline text is rendered; its other assets are not shown.
        new AdLoader.Builder(activity, unitId)
                .forNativeAd(ad -> place(activity, headline(activity, ad.getHeadline()), position))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // For example, loadAdmob(a, "FAN", u1, u2) failing calls loadFanAt(a, "",
                        // u2, "", -1); if that fails too, loadOn("") does nothing.
                        loadOn(secondary, activity, backupUnitId, position);
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    public final void loadApplovin(Activity activity, String secondary, String unitId, String backupUnitId) {
        loadApplovinAt(activity, secondary, unitId, backupUnitId, -1);
    }

    public final void loadApplovinAt(Activity activity, String secondary, String unitId, String backupUnitId, int position) {
        // A new loader per call, so nothing is shared between loads.
        MaxNativeAdLoader loader = new MaxNativeAdLoader(unitId, activity);
        loader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAdView view, MaxAd ad) {
                // AppLovin's rendered view is placed as it comes, with no headline wrapper.
                place(activity, view, position);
            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                loadOn(secondary, activity, backupUnitId, position);
            }
        });
        loader.loadAd();
    }

    public final void loadFan(Activity activity, String secondary, String unitId, String backupUnitId) {
        loadFanAt(activity, secondary, unitId, backupUnitId, -1);
    }

    public final void loadFanAt(Activity activity, String secondary, String unitId, String backupUnitId, int position) {
        NativeAd ad = new NativeAd(activity, unitId);
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad loaded) {
                // The headline is read inside onAdLoaded, after the ad has been filled.
                place(activity, headline(activity, ad.getAdHeadline()), position);
            }

            @Override
            public void onError(Ad failed, AdError error) {
                loadOn(secondary, activity, backupUnitId, position);
            }

            @Override
            public void onMediaDownloaded(Ad loaded) {
            }

            @Override
            public void onAdClicked(Ad clicked) {
            }

            @Override
            public void onLoggingImpression(Ad seen) {
            }
        }).build());
    }

    /** ironSource has no native ads: the secondary network's is shown. */
    public final void loadIron(Activity activity, String secondary, String unitId, String backupUnitId) {
        loadIronAt(activity, secondary, unitId, backupUnitId, -1);
    }

    /**
     * The position is kept, so the secondary network's ad lands where an ironSource ad would have
     * gone.
     */
    public final void loadIronAt(Activity activity, String secondary, String unitId, String backupUnitId, int position) {
        loadOn(secondary, activity, backupUnitId, position);
    }

    /** The fallback: the secondary network's ad, with no further fallback. */
    private void loadOn(String network, Activity activity, String unitId, int position) {
        // There is no IRON case, so an IRON secondary shows nothing, like any unknown or empty
        // name.
        switch (network) {
            case "ADMOB":
                loadAdmobAt(activity, "", unitId, "", position);
                break;
            case "APPLOVIN-M":
                loadApplovinAt(activity, "", unitId, "", position);
                break;
            case "FAN":
                loadFanAt(activity, "", unitId, "", position);
                break;
            default:
                break;
        }
    }

    /**
     * The padding values are raw pixels, not dp, so the strip's height varies with screen density.
     */
    private static TextView headline(Activity activity, String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.parseColor("#455A64"));
        view.setPadding(16, 24, 16, 24);
        return view;
    }

    private static void place(Activity activity, View ad, int position) {
        // AdSlot removes the previous native ad by this tag before adding the new one. Its layout
        // listener then pushes the screen's content up by the strip's new height.
        AdSlot.place(activity, ad, TAG, position);
    }
}
