/*
 * onAttach requires an OkListener host, and onCreateView inflates the layout. onViewCreated makes
 * the dialog non-cancelable and wires its single button to onOk and then dismiss, so the user can
 * only leave through the button and the host is told each time.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.selrolix.thankyougettopup.R;

import app.binding.SoalabisDialogBinding;

/**
 * The round's questions are used up; its button tells the host (OkListener).
 */
public final class SingleButtonDialogFragment extends DialogFragment {
    private OkListener listener;
    private SoalabisDialogBinding binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = DialogHost.require(context, OkListener.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before the dialog is shown, so back and outside taps are ignored from the start.
        setCancelable(false);
        binding.btnQuit.setOnClickListener(it -> {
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
        binding = SoalabisDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}
