/*
 * Replacement for awesome-app-rating's rating dialog (not served here), by the shape of the app's
 * call: stars, then the store page for a good rating. In debug it shows every time; otherwise
 * until the user has rated or said never.
 */
package com.suddenh4x.ratingdialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

public final class AppRating {
    private AppRating() {
    }

    public static final class Builder {
        private final Activity activity;
        private boolean debug;
        private boolean cancelable = true;
        private int theme;
        private Drawable icon;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCustomTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public Builder setIconDrawable(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public void showIfMeetsConditions() {
            SharedPreferences preferences = activity.getSharedPreferences("awesome_app_rating", Activity.MODE_PRIVATE);
            if (!debug && preferences.getBoolean("done", false)) {
                return;
            }
            RatingBar stars = new RatingBar(new ContextThemeWrapper(activity, theme));
            stars.setNumStars(5);
            stars.setStepSize(1f);
            // The bar keeps its own width, so it shows the five stars it rates.
            FrameLayout frame = new FrameLayout(activity);
            frame.addView(stars, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            new AlertDialog.Builder(activity, theme)
                    .setIcon(icon)
                    .setTitle("Enjoying the app?")
                    .setMessage("Tap a star to rate it.")
                    .setView(frame)
                    .setCancelable(cancelable)
                    .setPositiveButton("Rate", (dialog, which) -> {
                        preferences.edit().putBoolean("done", true).apply();
                        if (stars.getRating() >= 4) {
                            openStore();
                        }
                    })
                    .setNeutralButton("Never", (dialog, which) -> preferences.edit().putBoolean("done", true).apply())
                    .setNegativeButton("Later", null)
                    .show();
        }

        private void openStore() {
            String name = activity.getPackageName();
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + name)));
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + name)));
            }
        }
    }
}
