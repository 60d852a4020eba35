/*
 * Stand-in for BitLabs' result callback (BitLabs is not served).
 */
package ai.bitlabs.sdk.util;

public interface Listener<T> {
    void onResponse(T response);
}
