/*
 * Robolectric tests of how SessionManager shows native, interstitial and banner ads through the
 * primary and secondary networks set in the shared AdConfig. Each ad is found in the activity's
 * content by its tag. It is identified by the text of its first leaf view, which names the network
 * that served it. The tests change AdConfig's networks and keys between steps and idle the main
 * looper before looking ads up.
 */
package com.selrolix.thankyougettopup.settingiklan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dialog.AdConfig;
import app.util.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * A plain activity hosts the ads, and the tests write AdConfig.INSTANCE through its setters.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AdConfig config = AdConfig.INSTANCE;

    private void networks(String primary, String secondary) {
        config.setPrimaryNetwork(primary);
        config.setSecondaryNetwork(secondary);
    }

    /**
     * Idles the main looper, then returns the text inside the view tagged native_ad, or null when
     * there is none.
     */
    private String shownNativeAd() {
        shadowOf(Looper.getMainLooper()).idle();
        View ad = activity.findViewById(android.R.id.content).findViewWithTag("native_ad");
        return ad == null ? null : String.valueOf(textIn(ad));
    }

    /**
     * Follows the first child down until it reaches a TextView. A view that is neither a TextView
     * nor a ViewGroup throws ClassCastException, and an empty group leads to a
     * NullPointerException.
     */
    private static CharSequence textIn(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText();
        }
        return textIn(((ViewGroup) view).getChildAt(0));
    }

    @Test
    public void theNamedNetworkShowsTheNativeAdAtItsPlace() {
        networks("FAN", "ADMOB");
        config.setRewardAdUnit("fan-native");
        config.setInterstitialAppKey("admob-native");
        SessionManager.instance.loadNativeAt(activity, 0);
        // With FAN first and its key set, the native ad at index 0 comes from Meta Audience
        // Network.
        assertEquals("Meta Audience Network", shownNativeAd());
        config.setDefaultEnabled(true);
        config.setBannerId("banner");
        SessionManager.instance.showBanner(activity);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup slot = activity.findViewById(android.R.id.content).findViewWithTag("ad_slot");
        // The banner goes into the same ad_slot as the native ad, which then sits at index 1.
        assertEquals("native_ad", slot.getChildAt(1).getTag());
        networks("APPLOVIN-M", "FAN");
        SessionManager.instance.loadNativeAt(activity, 0);
        assertEquals("Ad · AppLovin", shownNativeAd());
        assertEquals("native_ad", slot.getChildAt(0).getTag());
        // A new native load at index 0 replaces the old native ad rather than adding one. The slot
        // keeps two children, with the AppLovin ad first.
        assertEquals(2, slot.getChildCount());
    }

    @Test
    public void aFailedLoadFallsBackToTheSecondaryNetworkOnly() {
        networks("ADMOB", "APPLOVIN-M");
        // With an empty key the AdMob load fails, so the secondary AppLovin ad is shown.
        config.setRewardAdUnit("");
        config.setInterstitialAppKey("max-native");
        SessionManager.instance.loadNative(activity);
        assertEquals("Ad · AppLovin", shownNativeAd());

        networks("IRON", "FAN");
        config.setInterstitialAppKey("");
        // A fresh activity keeps the earlier ad out of the lookup. Here neither network shows a
        // native ad, and none must appear.
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        SessionManager.instance.loadNative(other);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(other.findViewById(android.R.id.content).findViewWithTag("native_ad"));
    }

    @Test
    public void interstitialAndBannerUseTheNamedNetwork() {
        networks("APPLOVIN-M", "ADMOB");
        config.setInterstitialId("max-interstitial");
        SessionManager.instance.showAd(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // The interstitial is shown as a dialog whose content names AppLovin.
        assertEquals("Ad · AppLovin", textIn(ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).toString());

        networks("IRON", "ADMOB");
        config.setBannerId("banner");
        config.setDefaultEnabled(false);
        ViewGroup content = activity.findViewById(android.R.id.content);
        SessionManager.instance.showBanner(activity);
        // With defaults disabled no banner is added; enabling them shows the ironSource banner.
        assertNull(content.findViewWithTag("banner"));
        config.setDefaultEnabled(true);
        SessionManager.instance.showBanner(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ad · ironSource", textIn(content.findViewWithTag("banner")).toString());
    }
}
