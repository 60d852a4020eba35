/*
 * Stand-in for Meta Audience Network's ad (the 6.x SDK is not served; the ad service cannot be
 * reached).
 */
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
