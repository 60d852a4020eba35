/*
 * Stand-in for ironSource's utilities (an SDK internal that sdk/f/a_2 uses): one session id per
 * process.
 */
package com.ironsource.mediationsdk.utils;

import java.util.UUID;

public final class IronSourceUtils {
    private static final String SESSION_ID = UUID.randomUUID().toString();

    private IronSourceUtils() {
    }

    public static String getSessionId() {
        return SESSION_ID;
    }
}
