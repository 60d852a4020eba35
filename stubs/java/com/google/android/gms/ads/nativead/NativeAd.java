/*
 * Stand-in for Google Mobile Ads' native ad: the app lays out its assets itself.
 */
package com.google.android.gms.ads.nativead;

public final class NativeAd {
    public NativeAd() {
    }

    public String getHeadline() {
        return "AdMob";
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
