/*
 * Shows a dialog with no title that announces a reward and lets the user claim it. The
 * two-argument constructor stores the reward amount and type in the fragment arguments, and
 * onCreate reads them back, so they survive framework re-creation. onViewCreated composes the
 * announcement text and wires the claim button. That button calls the host's RewardClaimListener,
 * set in onAttach, before dismissing.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.selrolix.thankyougettopup.R;

import app.binding.ClaimLoginDialogBinding;

public final class RewardDialog extends DialogFragment {

    private String reward;
    private String rewardType;
    private ClaimLoginDialogBinding binding;
    private RewardClaimListener listener;

    /** The framework re-creates the dialog through this one; the reward comes back in onCreate. */
    public RewardDialog() {
        super();
    }

    /**
     * Reward text is kept in the arguments, so a framework re-creation of the fragment restores it.
     */
    public RewardDialog(String reward, String tipe) {
        super();

        Bundle arguments = new Bundle();
        arguments.putString("reward", reward);
        arguments.putString("tipe", tipe);
        setArguments(arguments);
    }

    private static final void onClaimClick(RewardDialog dialog, View it) {
        RewardClaimListener listener = dialog.listener;
        if (listener != null) listener.onRewardClaimed();

        // Dismissal follows the callback, so the host acts before the dialog closes.
        dialog.dismiss();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Both keys must match the constructor's. requireArguments throws when the no-argument
        // constructor was used and no arguments were set later.
        reward = requireArguments().getString("reward");
        rewardType = requireArguments().getString("tipe");
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ClaimLoginDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With reward "100" and type "X", the text becomes the rewardhariini string followed by "
        // 100 X"; a null value prints as null.
        binding.teksclaim.setText(getResources().getString(R.string.rewardhariini)+" " + reward + " " + rewardType);
        binding.continueBtn.setOnClickListener(it -> onClaimClick(this, it));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // Attachment fails for a host lacking RewardClaimListener.
            if (!(context instanceof RewardClaimListener)) {
                throw new Exception("Listener must be attached to Activity");
            }
            listener = (RewardClaimListener) context;
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
