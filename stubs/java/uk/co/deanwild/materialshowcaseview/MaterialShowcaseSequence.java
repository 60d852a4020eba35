/*
 * Replacement for MaterialShowcaseView's sequence (the library is not served): shows its items
 * one after another over their views, each dismissed by its button, and the whole sequence only
 * once per sequence id (kept in the app's preferences, resuming after the last item dismissed).
 */
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MaterialShowcaseSequence {
    private static final String PREFERENCES = "material_showcaseview_prefs";
    private final Activity activity;
    private final String sequenceId;
    private final List<ShowcaseView> items = new ArrayList<>();
    private ShowcaseConfig config = new ShowcaseConfig();

    public MaterialShowcaseSequence(Activity activity, String sequenceId) {
        this.activity = activity;
        this.sequenceId = sequenceId;
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    public MaterialShowcaseSequence addSequenceItem(View target, String content, String dismissText) {
        items.add(new ShowcaseView(activity, target, content, dismissText));
        return this;
    }

    public void start() {
        showFrom(preferences().getInt("status_" + sequenceId, 0));
    }

    private SharedPreferences preferences() {
        return activity.getSharedPreferences(PREFERENCES, Activity.MODE_PRIVATE);
    }

    private void showFrom(int index) {
        if (index >= items.size() || activity.isFinishing()) {
            return;
        }
        ShowcaseView item = items.get(index);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        item.setOnDismiss(() -> {
            decor.removeView(item);
            preferences().edit().putInt("status_" + sequenceId, index + 1).apply();
            showFrom(index + 1);
        });
        decor.postDelayed(() -> decor.addView(item, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)), config.getDelay());
    }
}
