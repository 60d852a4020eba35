/*
 * A one-button dialog. onAttach requires the Activity to implement ImageDialogListener,
 * onCreateView inflates the binding, and onViewCreated wires the button to call onPrimaryAction
 * and then dismiss. The dialog stays cancelable, so back or an outside tap closes it without
 * telling the host.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.selrolix.thankyougettopup.R;

import app.binding.EventDialogBinding;

/**
 * The event picture; its button tells the host (ImageDialogListener).
 */
public final class ImageDialogFragment extends DialogFragment {
    private ImageDialogListener listener;
    private EventDialogBinding binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = DialogHost.require(context, ImageDialogListener.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.continueButton.setOnClickListener(it -> {
            // The host is called before the dialog is dismissed.
            listener.onPrimaryAction();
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
        binding = EventDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}
