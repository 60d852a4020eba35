/*
 * Stand-in for the AppLovin SDK (the served versions do not fit this code; the ad service cannot be
 * reached): initialising completes at once.
 */
package com.applovin.sdk;

import android.content.Context;

import standin.AdNetwork;

public final class AppLovinSdk {
    private AppLovinSdk() {
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        AdNetwork.later(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration() {
        }));
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
