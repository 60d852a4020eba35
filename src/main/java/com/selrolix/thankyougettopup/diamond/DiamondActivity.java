/*
 * Game picker screen. Each game button opens the detail screen with a game extra naming that game,
 * the history button opens order history, and close goes back. On creation it also starts a
 * showcase sequence that highlights the history button.
 */
package com.selrolix.thankyougettopup.diamond;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.selrolix.thankyougettopup.R;
import com.selrolix.thankyougettopup.history.HistoryActivity;

import app.binding.DiamondBinding;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

public final class DiamondActivity extends AppCompatActivity {

    private DiamondBinding binding;

    private static final void onBackClicked(DiamondActivity activity, View v) {
        activity.onBackPressed();
    }

    private static final void openHistory(DiamondActivity activity, View v) {
        activity.startActivity(new Intent(activity, HistoryActivity.class));
    }

    /**
     * The game extra text is all that tells the three entries apart, so changing a string changes
     * what the detail screen receives.
     */
    private static final void openMobileLegends(DiamondActivity activity, View v) {
        Intent intent = new Intent(activity, DetailDiamondActivity.class);
        intent.putExtra("game", "Mobile Legends");
        activity.startActivity(intent);
    }

    private static final void openFreeFire(DiamondActivity activity, View v) {
        Intent intent = new Intent(activity, DetailDiamondActivity.class);
        intent.putExtra("game", "Free Fire");
        activity.startActivity(intent);
    }

    private static final void openPubg(DiamondActivity activity, View v) {
        Intent intent = new Intent(activity, DetailDiamondActivity.class);
        intent.putExtra("game", "PUBG");
        activity.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Passing zero for both animations disables the exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DiamondBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // one-time showcase pointing at the history button
        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(300L);
        // The library records a sequence as shown under this id, so renaming it would show the
        // tour again to users who have already seen it.
        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this, "Diamond");
        sequence.setConfig(config);
        sequence.addSequenceItem(binding.btnHistory, getResources().getString(R.string.descbtnhistory), getResources().getString(R.string.next));
        sequence.start();

        DiamondActivity activity = this;
        binding.closeButton.setOnClickListener(view -> onBackClicked(activity, view));
        binding.btnHistory.setOnClickListener(view -> openHistory(activity, view));
        binding.btnMobileLegends.setOnClickListener(view -> openMobileLegends(activity, view));
        binding.btnFreeFire.setOnClickListener(view -> openFreeFire(activity, view));
        binding.btnPubg.setOnClickListener(view -> openPubg(activity, view));
    }

    /**
     * Has no members, and its private constructor means the static companion below is the only
     * instance.
     */
    public static final class DiamondActivityCompanion {
        private DiamondActivityCompanion() {
        }
    }

    public static final DiamondActivityCompanion companion = new DiamondActivityCompanion();
}
