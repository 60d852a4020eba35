/*
 * Resolves colour and drawable resource ids through AndroidX compat helpers and tints drawables
 * for the toasts that Toasts builds. getTintedBackground loads the toast frame and casts it to
 * NinePatchDrawable before tinting it, so that resource must be a nine-patch or a
 * ClassCastException is thrown.
 */
package app.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;

final class ToastHelper {
    static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }

    static Drawable getDrawable(Context context, int id) {
        return androidx.appcompat.content.res.AppCompatResources.getDrawable(context, id);
    }

    static void setViewBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    static Drawable getTintedBackground(Context context, int tintColor) {
        return tintDrawable((NinePatchDrawable) getDrawable(context, ToastDrawables.toastBackground), tintColor);
    }

    static Drawable tintDrawable(Drawable drawable, int tintColor) {
        // SRC_IN keeps the drawable's alpha shape and replaces its colours with tintColor. The
        // drawable is changed in place and then returned.
        drawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
        return drawable;
    }
}
