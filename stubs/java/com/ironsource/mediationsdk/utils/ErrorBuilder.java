/*
 * Stand-in for ironSource's error factory (an SDK internal that sdk/f/a_2 uses).
 */
package com.ironsource.mediationsdk.utils;

import com.ironsource.mediationsdk.logger.IronSourceError;

public final class ErrorBuilder {
    private ErrorBuilder() {
    }

    public static IronSourceError buildNonExistentInstanceError(String adUnit) {
        return new IronSourceError(508, adUnit + " instance does not exist");
    }
}
