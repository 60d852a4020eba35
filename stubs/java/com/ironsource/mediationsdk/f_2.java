/*
 * Stand-in for ironSource's demand-only banner listener (an SDK internal that sdk/f/a_2 uses):
 * reports a banner that failed to load.
 */
package com.ironsource.mediationsdk;

import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.logger.IronSourceError;

public final class f_2 {
    private final g_2 configurations;

    public f_2(g_2 configurations) {
        this.configurations = configurations;
    }

    public void a(String instanceId, IronSourceError error) {
        IronLog.INTERNAL.error("banner " + instanceId + " failed: " + error.getErrorMessage());
    }
}
