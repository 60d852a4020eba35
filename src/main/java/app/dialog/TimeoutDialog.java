/*
 * Tells the user that time has run out, showing a lose image, and offers a retry and an exit
 * button. onAttach requires the host context to implement TimeoutListener and stores it. The
 * continue button calls onRetry and the quit button calls onExit, and each then dismisses the
 * dialog. It reads no fragment arguments, and its layout texts and image are set in code each time
 * the view is created.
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

import app.binding.CoinWinDialogBinding;

public final class TimeoutDialog extends DialogFragment {

    /**
     * Stored only; no shown code reads it, so a re-created dialog goes without it.
     */
    private final int requestCode;
    private TimeoutListener listener;
    private CoinWinDialogBinding binding;

    /** The framework re-creates the dialog through this one. */
    public TimeoutDialog() {
        // Delegates with code 0, so an instance built with no arguments holds requestCode 0.
        this(0);
    }

    public TimeoutDialog(int code) {
        this.requestCode = code;
    }

    private static final void onRetryClick(TimeoutDialog dialog, View it) {
        TimeoutListener listener = dialog.listener;
        // The host is notified first, then the dialog dismisses itself.
        if (listener != null) listener.onRetry();

        dialog.dismiss();
    }

    private static final void onExitClick(TimeoutDialog dialog, View it) {
        TimeoutListener listener = dialog.listener;
        if (listener != null) listener.onExit();

        dialog.dismiss();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CoinWinDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The title text and the losecoin image are set on every view creation, replacing whatever
        // the layout declares.
        binding.winnerText.setText(getResources().getString(R.string.waktuhabis));
        binding.winnerImage.setImageResource(R.drawable.losecoin);
        // continueButton maps to retry and quitButton to exit; swapping the two wirings would swap
        // the host's responses.
        binding.continueButton.setOnClickListener(it -> onRetryClick(this, it));
        binding.quitButton.setOnClickListener(it -> onExitClick(this, it));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A host lacking TimeoutListener makes attachment throw through sneakyThrow.
            if (!(context instanceof TimeoutListener)) {
                throw new Exception("Listener must be attached to Activity");
            }
            listener = (TimeoutListener) context;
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
