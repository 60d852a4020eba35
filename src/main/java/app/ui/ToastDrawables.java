package app.ui;

/**
 * Drawable resource ids; toastBackground must be a nine-patch, as ToastHelper casts it.
 */
public final class ToastDrawables {
    public static final int infoIcon = 2131231109;
    public static final int defaultIcon = 2131231112;
    public static final int toastBackground = 2131231245;
}
