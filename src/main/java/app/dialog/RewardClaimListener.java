package app.dialog;

/**
 * Called by the hosting Activity when a reward is claimed.
 */
public interface RewardClaimListener {

    void onRewardClaimed();
}
