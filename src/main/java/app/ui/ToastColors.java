package app.ui;

/**
 * Used as color resource ids; they must match the app's compiled resources.
 */
public final class ToastColors {
    public static final int textColor = 2131099758;
    public static final int successColor = 2131099801;
    public static final int errorColor = 2131100441;
    public static final int infoColor = 2131100466;
}
