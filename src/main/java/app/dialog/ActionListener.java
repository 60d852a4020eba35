/*
 * Callback interface a dialog's host implements to receive a button action.
 */
package app.dialog;

public interface ActionListener {

    void onAction();
}
