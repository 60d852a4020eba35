/*
 * Shows a two-button confirmation dialog with no title, built from a view binding. On attach it
 * requires the host context to implement ActionListener and keeps it. The confirm button disables
 * itself, calls onAction on that host and then dismisses. The close button only dismisses. The
 * binding is set in onCreateView and read in onViewCreated, so that lifecycle order must hold.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.selrolix.thankyougettopup.R;

import app.binding.CancelOrderDialogBinding;

public final class ConfirmCancelDialog extends DialogFragment {

    /**
     * Host context captured in onAttach; only the confirm click reads it.
     */
    private ActionListener listener;
    private CancelOrderDialogBinding binding;

    private static final void onConfirmClick(ConfirmCancelDialog dialog, View it) {
        // Prevent a second confirmation while the dialog closes
        dialog.binding.continueBtn.setEnabled(false);
        ActionListener listener = dialog.listener;
        if (listener != null) listener.onAction();

        // The host's callback runs while the dialog is still showing; dismissal comes after it.
        dialog.dismiss();
    }

    private static final void onCancelClick(ConfirmCancelDialog dialog, View it) {
        dialog.dismiss();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setStyle only takes effect before the dialog is created, so it belongs here rather than
        // in a later callback.
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CancelOrderDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.continueBtn.setOnClickListener(it -> onConfirmClick(this, it));
        binding.closeBtn.setOnClickListener(it -> onCancelClick(this, it));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A host without ActionListener makes onAttach throw, so the fragment cannot attach to
            // it.
            if (!(context instanceof ActionListener)) {
                throw new Exception("Listener must be attached to Activity");
            }
            listener = (ActionListener) context;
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
