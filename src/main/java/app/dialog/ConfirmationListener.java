package app.dialog;

/**
 * Host callbacks of the spin dialog: watch an ad for more chances, or the chance window has closed.
 */
public interface ConfirmationListener {
    /**
     * The user agrees to watch an ad for more spins.
     */
    void onConfirm();

    /**
     * Called instead of onConfirm once the chance window has closed.
     */
    void onNotAvailable();
}
