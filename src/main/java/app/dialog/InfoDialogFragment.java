/*
 * onAttach requires an OkListener host, onCreateView inflates the layout, and onViewCreated makes
 * the dialog non-cancelable and wires quit to onOk and then dismiss. Because back and outside taps
 * cannot close it, the button is the only way the user can leave, so the host hears that the round
 * ended.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.selrolix.thankyougettopup.R;

import app.binding.DarahLoseDialogBinding;

/**
 * No hearts left: the quiz round ends, and its button tells the host (OkListener).
 */
public final class InfoDialogFragment extends DialogFragment {
    private OkListener listener;
    private DarahLoseDialogBinding binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = DialogHost.require(context, OkListener.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is set after onCreate but before the dialog is shown, so it already applies to the
        // first back press.
        setCancelable(false);
        binding.quitButton.setOnClickListener(it -> {
            listener.onOk();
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
        binding = DarahLoseDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}
