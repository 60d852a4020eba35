/*
 * Shows a one-button dialog with no title, built from a view binding. onAttach requires the host
 * context to implement ConfirmListener and stores it. The button calls onConfirm on that host and
 * then dismisses the dialog. onViewCreated wires the binding assigned in onCreateView, so those
 * callbacks must run in that order.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.selrolix.thankyougettopup.R;

import app.binding.MaintenanceDialogBinding;

public final class MaintenanceDialog extends DialogFragment {

    private ConfirmListener listener;
    private MaintenanceDialogBinding binding;

    private static final void onOkClick(MaintenanceDialog dialog, View it) {
        ConfirmListener listener = dialog.listener;
        // The host's onConfirm runs before dismiss, while the dialog is still showing.
        if (listener != null) listener.onConfirm();

        dialog.dismiss();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MaintenanceDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.continueBtn.setOnClickListener(it -> onOkClick(this, it));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A host lacking ConfirmListener makes attachment throw, and the checked exception
            // escapes unchanged through sneakyThrow.
            if (!(context instanceof ConfirmListener)) {
                throw new Exception("Listener must be attached to Activity");
            }
            listener = (ConfirmListener) context;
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
