/*
 * Callback interface that carries a single string result back to a host.
 */
package app.dialog;

public interface ResultListener {
    void onResult(String result);
}
