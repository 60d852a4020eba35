/*
 * Unlike the other dialogs, onAttach does not demand a host interface; it keeps a listener only if
 * the Activity implements ConfirmListener. The one button calls onConfirm when a listener exists
 * and then always dismisses.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.selrolix.thankyougettopup.R;

import app.binding.TryagainDialogBinding;

/**
 * Loading failed: try again. A host that can reload (ConfirmListener) is told; any other host
 * only sees the dialog close.
 */
public final class SingleActionDialog extends DialogFragment {
    private ConfirmListener listener;
    private TryagainDialogBinding binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Other hosts raise no exception, so any Activity can show this dialog; for them the
        // listener stays null.
        if (context instanceof ConfirmListener) {
            listener = (ConfirmListener) context;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.continueBtn.setOnClickListener(it -> {
            // The null check matches the optional attach above; without it, tapping the button in
            // a host that is not a ConfirmListener would throw NullPointerException.
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TryagainDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}
