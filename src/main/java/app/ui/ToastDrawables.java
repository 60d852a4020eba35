/*
 * Drawable resource ids for the toast icons and background; ToastHelper casts the background to
 * NinePatchDrawable.
 */
package app.ui;

import com.selrolix.thankyougettopup.R;

public final class ToastDrawables {
    public static final int infoIcon = R.drawable.ic_toast_info;
    public static final int defaultIcon = R.drawable.ic_toast_default;
    public static final int toastBackground = R.drawable.toast_frame;
}
