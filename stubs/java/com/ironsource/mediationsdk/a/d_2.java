/*
 * Stand-in for ironSource's event report (an SDK internal that sdk/f/a_2 uses).
 */
package com.ironsource.mediationsdk.a;

import org.json.JSONObject;

public final class d_2 {
    final int eventId;
    final JSONObject params;

    public d_2(int eventId, JSONObject params) {
        this.eventId = eventId;
        this.params = params;
    }
}
