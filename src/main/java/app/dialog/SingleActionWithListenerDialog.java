/*
 * Presents a single-button dialog with no title, built from a view binding. onAttach stores the
 * host context as its ActionListener and fails attachment otherwise. onViewCreated wires the
 * button, which calls onAction on that host and then dismisses the dialog. onCreateView assigns
 * the binding before onViewCreated reads it.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.selrolix.thankyougettopup.R;

import app.binding.UpdateAppDialogBinding;

/**
 * Single-button dialog whose host must implement ActionListener.
 */
public final class SingleActionWithListenerDialog extends DialogFragment {

    /**
     * Set in onAttach and read by the button's click handler.
     */
    private ActionListener listener;
    private UpdateAppDialogBinding binding;

    private static final void onOkClick(SingleActionWithListenerDialog dialog, View it) {
        ActionListener listener = dialog.listener;
        // onAction runs while the dialog is still showing; dismiss follows.
        if (listener != null) listener.onAction();

        dialog.dismiss();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setStyle has effect only before the dialog is created, hence its place in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = UpdateAppDialogBinding.inflate(inflater, container, false);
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
            // Attachment fails for a host lacking ActionListener, so clicks always have a
            // listener to call.
            if (!(context instanceof ActionListener)) {
                throw new Exception("Listener must be attached to Activity");
            }
            listener = (ActionListener) context;
        } catch (Exception e) {
            // sneakyThrow rethrows the checked Exception unchanged, so onAttach can fail without
            // declaring it.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
