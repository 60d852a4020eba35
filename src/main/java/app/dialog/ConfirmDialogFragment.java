/*
 * A two-button prompt. onAttach resolves the host, onCreate sets the untitled style, and
 * onCreateView inflates the binding that onViewCreated then wires. Continue calls onConfirm and
 * then dismisses; cancel only dismisses, so the host hears nothing in that case.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.selrolix.thankyougettopup.R;

import app.binding.AdscendDialogBinding;

/**
 * Asks before opening the Adscend offerwall; continue tells the host (ConfirmListener).
 */
public final class ConfirmDialogFragment extends DialogFragment {
    private ConfirmListener listener;
    private AdscendDialogBinding binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws IllegalStateException unless the Activity implements ConfirmListener.
        listener = DialogHost.require(context, ConfirmListener.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.continueBtn.setOnClickListener(it -> {
            listener.onConfirm();
            dismiss();
        });
        binding.btnCancel.setOnClickListener(it -> dismiss());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AdscendDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}
