/*
 * Stand-in for BitLabs' reward callback: the payout of a finished survey.
 */
package ai.bitlabs.sdk.util;

public interface RewardListener<T> {
    void onReward(float payout);
}
