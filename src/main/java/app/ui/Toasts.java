package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The static settings below apply to every toast built by this class.
 */
@SuppressLint("InflateParams")
public class Toasts {

    /**
     * Keep track for showing single toasts
     */
    private static Toast currentToast = null;

    /**
     * Default typeface for the toast message
     */
    private static final Typeface typeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL);

    /**
     * Typeface, size and icon tint are static and shared by all toasts; textSize is in sp.
     */
    private static Typeface currentTypeface = typeface;
    private static int textSize = 16;
    private static boolean tintIcons = true;
    /**
     * Defaults to true, in which case createToast neither cancels the previous toast nor records
     * the new one.
     */
    private static boolean singleToast = true;

    /**
     * Builds the toast but never shows it; callers must call show() on the result. The show*
     * helpers below likewise only return it.
     */
    @SuppressLint("ShowToast")
    public static Toast createToast(Context context, CharSequence message, Drawable icon,
                                    int backgroundColor, int textColor, int duration,
                                    boolean withIcon, boolean shouldTint) {
        // The empty text is never displayed, because the view is replaced by the custom layout
        // below.
        final Toast toast = Toast.makeText(context, "", duration);

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent, so the root's layout_ attributes are not applied.
        final View layout = inflater.inflate(ToastLayout.layout, null);
        final ImageView toastIcon = layout.findViewById(ToastIds.iconView);
        final TextView toastTextView = layout.findViewById(ToastIds.messageView);
        // Background for current Toast
        final Drawable background;
        // Tinting paints backgroundColor into the nine-patch's shape; otherwise the drawable keeps
        // its own color.
        if (shouldTint)
            background = ToastHelper.getTintedBackground(context, backgroundColor);
        else
            background = ToastHelper.getDrawable(context, ToastDrawables.toastBackground);
        ToastHelper.setViewBackground(layout, background);
        // Check whether the toast will be showing an icon and
        // state that user must provide one
        if (withIcon) {
            // Checked after the layout is built but before any toast is tracked or returned.
            if (icon == null) throw new IllegalArgumentException("Avoid passing 'icon' as null if " +
                    "'withIcon' is set to true");

            final Drawable tintedIcon;
            // Icons take textColor, so icon and message share one color; the passed icon itself is
            // modified.
            if (tintIcons)
                tintedIcon = ToastHelper.tintDrawable(icon, textColor);
            else
                tintedIcon = icon;
            // Set as the view background, so the icon stretches to the ImageView's bounds.
            ToastHelper.setViewBackground(toastIcon, tintedIcon);
        } else {
            // Hide the toast icon, method was called with
            // parameter 'withIcon' to false
            toastIcon.setVisibility(View.GONE);
        }

        toastTextView.setText(message);
        toastTextView.setTextColor(textColor);
        toastTextView.setTypeface(currentTypeface);
        // Sp units, so the text scales with the user's font size setting.
        toastTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        toast.setView(layout);

        // When 'singleToast' is set, cancel the previous toast
        // and keep track of this one
        if (singleToast) {
            if (currentToast != null) {
                currentToast.cancel();
            }

            currentToast = toast;
        }

        return toast;
    }

    /**
     * Creates a 'valid success' {@link Toast} with the
     * specified text
     *
     * @param context  Passed in activity to make the Toast
     * @param textId   The notification message.
     * @param duration Define the length of time that the notification
     *                 will be displayed
     */
    public static Toast showSuccess(Context context, int textId, int duration) {
        // Same as showText: default icon and success color.
        return showTextWithOptions(context, context.getString(textId), duration, true);
    }

    /**
     * Creates a 'valid success' {@link Toast} with the
     * specified text
     *
     * @param context  Passed in activity to make the Toast
     * @param textId   The notification message.
     * @param duration Define the length of time that the notification
     *                 will be displayed
     * @param withIcon Specify whether to showing the toast icon.
     */
    public static Toast showSuccessWithOptions(Context context, int textId, int duration, boolean withIcon) {
        return createToast(context, context.getString(textId),
                ToastHelper.getDrawable(context, ToastDrawables.defaultIcon),
                ToastHelper.getColor(context, ToastColors.successColor),
                ToastHelper.getColor(context, ToastColors.textColor),
                duration, withIcon, true);
    }

    /**
     * Creates a regular {@link Toast} with the
     * specified text
     *
     * @param context  Passed in activity to make the Toast
     * @param text     The notification message.
     * @param duration Define the length of time that the notification
     *                 will be displayed
     */
    public static Toast showText(Context context, CharSequence text, int duration) {
        return showTextWithOptions(context, text, duration, true);
    }

    /**
     * Creates a regular {@link Toast} with the
     * specified text
     *
     * @param context  Passed in activity to make the Toast
     * @param text     The notification message.
     * @param duration Define the length of time that the notification
     *                 will be displayed
     * @param withIcon Specify whether to showing the toast icon.
     */
    public static Toast showTextWithOptions(Context context, CharSequence text, int duration, boolean withIcon) {
        // Regular text toasts also use successColor, so they look the same as success toasts.
        return createToast(context, text,
                ToastHelper.getDrawable(context, ToastDrawables.defaultIcon),
                ToastHelper.getColor(context, ToastColors.successColor),
                ToastHelper.getColor(context, ToastColors.textColor),
                duration, withIcon, true);
    }

    /**
     * Creates an 'error' {@link Toast} without icon with the
     * specified text
     *
     * @param context  Passed in activity to make the Toast
     * @param textId   The notification message.
     * @param duration Define the length of time that the notification
     *                 will be displayed
     */
    public static Toast showNoIcon(Context context, int textId, int duration) {
        // A null icon is allowed here only because withIcon is false.
        return showCustomIcon(context, context.getString(textId), duration, null, false);
    }

    /**
     * Creates an 'error' {@link Toast} with the
     * specified text
     *
     * @param context  Passed in activity to make the Toast
     * @param text     The notification message.
     * @param duration Define the length of time that the notification
     *                 will be displayed
     * @param icon     Custom icon
     * @param withIcon Specify whether to showing the toast icon.
     */
    public static Toast showCustomIcon(Context context, CharSequence text, int duration,
                                       Drawable icon, boolean withIcon) {
        // withIcon true requires a non-null icon, or createToast throws.
        return createToast(context, text, icon,
                ToastHelper.getColor(context, ToastColors.errorColor),
                ToastHelper.getColor(context, ToastColors.textColor),
                duration, withIcon, true);
    }

    /**
     * Creates an 'error' {@link Toast} with the
     * specified text
     *
     * @param context  Passed in activity to make the Toast
     * @param textId   The notification message.
     * @param duration Define the length of time that the notification
     *                 will be displayed
     * @param withIcon Specify whether to showing the toast icon.
     */
    public static Toast showErrorWithOptions(Context context, int textId, int duration, boolean withIcon) {
        return showCustomIcon(context, context.getString(textId), duration,
                ToastHelper.getDrawable(context, ToastDrawables.defaultIcon), withIcon);
    }

    /**
     * Creates an 'info' {@link Toast} with the
     * specified text
     *
     * @param context  Passed in activity to make the Toast
     * @param textId   The notification message.
     * @param duration Define the length of time that the notification
     *                 will be displayed
     */
    public static Toast showInfo(Context context, int textId, int duration) {
        return showInfoTextWithOptions(context, context.getString(textId), duration, true);
    }

    /**
     * Creates an 'info' {@link Toast} with the
     * specified text
     *
     * @param context  Passed in activity to make the Toast
     * @param text     The notification message.
     * @param duration Define the length of time that the notification
     *                 will be displayed
     */
    public static Toast showInfoText(Context context, CharSequence text, int duration) {
        return showInfoTextWithOptions(context, text, duration, true);
    }

    /**
     * Creates an 'info' {@link Toast} with the
     * specified text
     *
     * @param context  Passed in activity to make the Toast
     * @param text     The notification message.
     * @param duration Define the length of time that the notification
     *                 will be displayed
     * @param withIcon Specify whether to showing the toast icon.
     */
    public static Toast showInfoTextWithOptions(Context context, CharSequence text, int duration, boolean withIcon) {
        return createToast(context, text,
                ToastHelper.getDrawable(context, ToastDrawables.infoIcon),
                ToastHelper.getColor(context, ToastColors.infoColor),
                ToastHelper.getColor(context, ToastColors.textColor),
                duration, withIcon, true);
    }
}
