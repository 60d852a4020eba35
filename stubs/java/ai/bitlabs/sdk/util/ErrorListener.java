/*
 * Stand-in for BitLabs' error callback.
 */
package ai.bitlabs.sdk.util;

public interface ErrorListener {
    void onError(Error error);
}
