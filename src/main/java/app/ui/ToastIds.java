/*
 * View ids of the icon and the message text inside the toast layout.
 */
package app.ui;

import com.selrolix.thankyougettopup.R;

public final class ToastIds {
    public static final int iconView = R.id.toast_icon;
    public static final int messageView = R.id.toast_text;
}
