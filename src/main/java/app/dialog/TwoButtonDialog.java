/*
 * onAttach requires a TwoButtonListener host, and onCreateView inflates the same layout that
 * SecondaryTwoButtonDialog uses, keeping its own message. onViewCreated wires continue to
 * onConfirmIronSource and then dismiss, and cancel to dismiss only, so the host is told nothing on
 * cancel.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.selrolix.thankyougettopup.R;

import app.binding.IronOfferDialogBinding;

/**
 * Asks before opening the ironSource offerwall; continue tells the host (TwoButtonListener).
 */
public final class TwoButtonDialog extends DialogFragment {
    private TwoButtonListener listener;
    private IronOfferDialogBinding binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws IllegalStateException unless the Activity implements TwoButtonListener.
        listener = DialogHost.require(context, TwoButtonListener.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.btnContinue.setOnClickListener(it -> {
            listener.onConfirmIronSource();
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
        binding = IronOfferDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}
