package app.ui;

/**
 * Layout resource inflated for every custom toast.
 */
public final class ToastLayout {
    public static final int layout = 2131558679;
}
