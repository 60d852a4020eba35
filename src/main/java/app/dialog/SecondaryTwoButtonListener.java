package app.dialog;

/**
 * Host callback of SecondaryTwoButtonDialog: the user goes on to the CPX surveys.
 */
public interface SecondaryTwoButtonListener {
    /**
     * Fired only by continue; cancelling the dialog never calls it.
     */
    void onConfirmCpx();
}
