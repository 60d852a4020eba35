/*
 * Host callbacks for a timeout dialog: retry or exit.
 */
package app.dialog;

public interface TimeoutListener {

    void onRetry();

    void onExit();
}
