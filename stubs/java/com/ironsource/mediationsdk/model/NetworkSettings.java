/*
 * Stand-in for ironSource's network settings (an SDK internal that sdk/f/a_2 uses).
 */
package com.ironsource.mediationsdk.model;

import org.json.JSONObject;

public final class NetworkSettings {
    private final String providerType;
    private final JSONObject bannerSettings;

    public NetworkSettings(String providerType, JSONObject bannerSettings) {
        this.providerType = providerType;
        this.bannerSettings = bannerSettings;
    }

    public String getProviderTypeForReflection() {
        return providerType;
    }

    public JSONObject getBannerSettings() {
        return bannerSettings;
    }
}
