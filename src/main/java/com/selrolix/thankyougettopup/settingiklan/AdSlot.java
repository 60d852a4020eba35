package com.selrolix.thankyougettopup.settingiklan;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * The strip at the bottom of a screen that holds its banner and native ad. The screen's own
 * layout is shortened by the strip's height, so no ad covers it.
 */
final class AdSlot {
    /**
     * The strip is found again by this tag, so a screen never gets a second strip.
     */
    private static final String TAG = "ad_slot";

    private AdSlot() {
    }

    /** Puts the ad into the strip at position (the end when out of range), replacing the ad of the same kind. */
    static void place(Activity activity, View ad, String kind, int position) {
        if (activity.isFinishing()) {
            return;
        }
        LinearLayout slot = slot(activity);
        // Replacing by kind keeps one ad of each kind in the strip, however often show runs.
        View shown = slot.findViewWithTag(kind);
        if (shown != null) {
            slot.removeView(shown);
        }
        ad.setTag(kind);
        // With two ads in the strip, a position of 5 or -1 both append at index 2.
        int index = position < 0 || position > slot.getChildCount() ? slot.getChildCount() : position;
        slot.addView(ad, index, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static LinearLayout slot(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        LinearLayout slot = content.findViewWithTag(TAG);
        if (slot == null) {
            slot = new LinearLayout(activity);
            slot.setOrientation(LinearLayout.VERTICAL);
            slot.setTag(TAG);
            content.addView(slot, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            // Whenever the strip's height changes, every other child of content gets that height
            // as its bottom margin. Children whose margin already matches are skipped, so relayout
            // does not repeat endlessly.
            slot.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                for (int i = 0; i < content.getChildCount(); i++) {
                    View screen = content.getChildAt(i);
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) screen.getLayoutParams();
                    if (screen != view && params.bottomMargin != bottom - top) {
                        params.bottomMargin = bottom - top;
                        // Posted, so the request runs after the current layout pass.
                        screen.post(screen::requestLayout);
                    }
                }
            });
        }
        return slot;
    }
}
