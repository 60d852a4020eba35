/*
 * Stand-in for ironSource's adapter repository (an SDK internal that sdk/f/a_2 uses): no network
 * adapters are bundled here, so none is found.
 */
package com.ironsource.mediationsdk;

import com.ironsource.mediationsdk.model.NetworkSettings;

import org.json.JSONObject;

public final class c_2 {
    private static final c_2 INSTANCE = new c_2();

    public static c_2 a() {
        return INSTANCE;
    }

    public AbstractAdapter a(NetworkSettings settings, JSONObject adUnitSettings, boolean demandOnly, boolean isOneFlow) {
        return null;
    }
}
