/*
 * Resource ids, not colour values: Toasts resolves each through ToastHelper.getColor before
 * tinting backgrounds, icons and text.
 */
package app.ui;

import com.selrolix.thankyougettopup.R;

/**
 * The colour resources of the toasts.
 */
public final class ToastColors {
    public static final int textColor = R.color.toast_text;
    public static final int successColor = R.color.toast_success;
    public static final int errorColor = R.color.toast_error;
    public static final int infoColor = R.color.toast_info;
}
