package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.selrolix.thankyougettopup.R;

import app.binding.CancelOrderDialogBinding;

/**
 * Two-button cancel confirmation; only the confirm button notifies the host, through
 * ActionListener.
 */
public final class ConfirmCancelDialog extends DialogFragment {

    private ActionListener listener;
    private CancelOrderDialogBinding binding;

    /**
     * Confirm notifies the host, then dismisses; cancel only dismisses.
     */
    private static final void onConfirmClick(ConfirmCancelDialog dialog, View it) {
        // Prevent a second confirmation while the dialog closes
        dialog.binding.continueButton.setEnabled(false);
        ActionListener listener = dialog.listener;
        if (listener != null) listener.onAction();

        dialog.d2();
    }

    /**
     * Cancel closes without calling the listener.
     */
    private static final void onCancelClick(ConfirmCancelDialog dialog, View it) {
        dialog.d2();
    }

    @Override
    public void B0(Bundle bundle) {
        super.B0(bundle);
        // Style is set at creation, before the dialog exists.
        setStyle(1, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CancelOrderDialogBinding.inflate(inflater, container, false);
        LinearLayout linearLayout = binding.getRoot();
        return linearLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.continueButton.setOnClickListener(it -> onConfirmClick(this, it));
        binding.closeButton.setOnClickListener(it -> onCancelClick(this, it));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A host without ActionListener makes attachment throw.
            if (!(context instanceof ActionListener)) {
                throw new Exception("Listener must be attached to Activity");
            }
            listener = (ActionListener) context;
        } catch (Exception e) {
            // Rethrows the checked exception undeclared.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
