package app.dialog;

/**
 * Host callback of the event picture's button.
 */
public interface ImageDialogListener {
    /**
     * Fired only by the continue button, never when the dialog is cancelled.
     */
    void onPrimaryAction();
}
