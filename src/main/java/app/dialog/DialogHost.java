package app.dialog;

import android.content.Context;

/**
 * The host check the dialogs make when attached: the Activity must implement the dialog's
 * listener.
 */
final class DialogHost {
    private DialogHost() {
    }

    /**
     * Returns the context cast to T, or throws IllegalStateException if it isn't one. It never
     * returns null.
     */
    static <T> T require(Context context, Class<T> listener) {
        if (!listener.isInstance(context)) {
            throw new IllegalStateException("Listener must be attached to Activity");
        }
        return listener.cast(context);
    }
}
