/*
 * Stand-in for Meta Audience Network's error; code 1001 is "no fill".
 */
package com.facebook.ads;

public final class AdError {
    /**
     * Only NO_FILL exists here; the SDK also defines NETWORK_ERROR, INTERNAL_ERROR and more.
     */
    public static final AdError NO_FILL = new AdError(1001, "No Fill");

    private final int errorCode;
    private final String errorMessage;

    private AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
