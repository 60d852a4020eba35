/*
 * Stand-in for ironSource's demand-only configuration (an SDK internal that sdk/f/a_2 uses).
 */
package com.ironsource.mediationsdk;

public final class g_2 {
    final String debugMode;
    final boolean isOneFlow;
    final String sessionId;

    public g_2(String debugMode, boolean isOneFlow, String sessionId) {
        this.debugMode = debugMode;
        this.isOneFlow = isOneFlow;
        this.sessionId = sessionId;
    }
}
