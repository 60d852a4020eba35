/*
 * Shared by the ad network stand-ins in stubs/ (Google Mobile Ads, AppLovin MAX, Meta Audience
 * Network, ironSource), whose services cannot be reached here: an ad request fills unless its unit
 * id is empty, as a real network refuses one, and every callback arrives on the main thread, as
 * the real SDKs deliver them.
 */
package standin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public final class AdNetwork {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdNetwork() {
    }

    public static boolean fills(String unitId) {
        return unitId != null && !unitId.trim().isEmpty();
    }

    public static void later(Runnable callback) {
        MAIN.post(callback);
    }

    /** A full-screen ad: the creative over the whole screen, closed by a tap. */
    public static Dialog showFullScreen(Activity activity, String network) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView creative = creative(activity, network);
        creative.setOnClickListener(view -> dialog.dismiss());
        dialog.setContentView(creative);
        dialog.show();
        return dialog;
    }

    /** A plain stand-in creative: the network's name on a strip, for banner and native views. */
    public static TextView creative(Context context, String network) {
        TextView view = new TextView(context);
        view.setText("Ad · " + network);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.parseColor("#455A64"));
        view.setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        return view;
    }
}
