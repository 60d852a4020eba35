/*
 * Stand-in for Google Mobile Ads' native ad loader: a request fills unless the unit id is empty.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

import standin.AdNetwork;

public final class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        AdNetwork.later(() -> {
            // Fill depends on the unit id alone and the AdRequest is ignored, where Google Mobile
            // Ads sends the request to its ad server.
            if (AdNetwork.fills(builder.adUnitId)) {
                builder.onLoaded.onNativeAdLoaded(new NativeAd());
                builder.listener.onAdLoaded();
            } else {
                builder.listener.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            }
        });
    }

    public static final class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener onLoaded;
        private AdListener listener = new AdListener() {
        };

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener onLoaded) {
            this.onLoaded = onLoaded;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
