package app.dialog;

/**
 * Host callback of TwoButtonDialog: the user goes on to the ironSource offerwall.
 */
public interface TwoButtonListener {
    /**
     * Fired only by continue; cancelling the dialog never calls it.
     */
    void onConfirmIronSource();
}
