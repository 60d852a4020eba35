/*
 * Callback interface a host implements to learn that the user confirmed a dialog.
 */
package app.dialog;

public interface ConfirmListener {

    void onConfirm();
}
