/*
 * Layout resource that Toasts inflates as the custom view of each toast.
 */
package app.ui;

import com.selrolix.thankyougettopup.R;

public final class ToastLayout {
    public static final int layout = R.layout.toast_layout;
}
