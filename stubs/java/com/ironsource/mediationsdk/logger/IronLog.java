/*
 * Stand-in for ironSource's log channels, written to Android's log.
 */
package com.ironsource.mediationsdk.logger;

import android.util.Log;

public enum IronLog {
    INTERNAL,
    API;

    public void error(String message) {
        Log.e("IronSource", name() + ": " + message);
    }
}
