package app.ui;

/**
 * View ids looked up inside the toast layout; both must exist there.
 */
public final class ToastIds {
    public static final int iconView = 2131362853;
    public static final int messageView = 2131362855;
}
