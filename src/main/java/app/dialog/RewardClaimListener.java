package app.dialog;

/**
 * Host callback of RewardDialog: the user claims the reward.
 */
public interface RewardClaimListener {

    void onRewardClaimed();
}
