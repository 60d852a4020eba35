/*
 * onAttach requires a ResultListener host, and onCreateView inflates the layout. onViewCreated
 * wires continue to pass the typed e-mail to onResult and then dismiss, and quit to dismiss only.
 * The text is not checked here, so empty or malformed input reaches the host exactly as typed.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.selrolix.thankyougettopup.R;

import app.binding.ForgotpassDialogBinding;

/**
 * Asks for the e-mail whose password is to be reset and hands it to the host (ResultListener).
 */
public final class InputDialog extends DialogFragment {
    private ResultListener listener;
    private ForgotpassDialogBinding binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = DialogHost.require(context, ResultListener.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.continueButton.setOnClickListener(it -> {
            // String.valueOf turns a null Editable into the text "null" instead of throwing;
            // otherwise the untrimmed input is passed on.
            listener.onResult(String.valueOf(binding.emailEdit.getText()));
            dismiss();
        });
        binding.quitButton.setOnClickListener(it -> dismiss());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ForgotpassDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}
