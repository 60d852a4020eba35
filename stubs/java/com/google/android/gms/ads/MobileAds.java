/*
 * Stand-in for Google Mobile Ads (the served versions do not fit this code or this aapt; the ad
 * service cannot be reached): initialising completes at once.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import standin.AdNetwork;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        AdNetwork.later(() -> listener.onInitializationComplete(new InitializationStatus() {
        }));
    }
}
