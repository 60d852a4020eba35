/*
 * Application entry point that sets up preferences, the start-up initializer and the Mobile Ads
 * and AppLovin SDKs when the process starts. It also hands WorkManager its configuration whenever
 * that is requested.
 */
package com.selrolix.thankyougettopup;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;

import startup.AppInitializer;

import app.util.PreferenceHelper;

public final class MyApplication extends Application implements Configuration.Provider {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first in onCreate, ahead of the SDK and start-up initializer calls.
        PreferenceHelper.instance.init(this);
        // SDK initialisation completes through a callback. Both completion handlers below are
        // empty, so nothing here waits on or reacts to the result.
        MobileAds.initialize(this, status -> onAdsInitialized(status));
        AppInitializer.INSTANCE.init(this);
        AppLovinSdk.initializeSdk(this, config -> onAppLovinInitialized(config));
    }

    /**
     * WorkManager's configuration, for when no start-up provider initialised it: this package's
     * process is the default one.
     */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().setDefaultProcessName(getPackageName()).build();
    }

    private static final void onAdsInitialized(InitializationStatus it) {
    }

    private static final void onAppLovinInitialized(AppLovinSdkConfiguration config) {
    }
}
