/*
 * Shows a dialog with no title whose single button only dismisses it. Unlike its siblings, it
 * needs no host callback and reads no arguments.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.selrolix.thankyougettopup.R;

import app.binding.OfferToggleDialogBinding;

public final class InfoDialog extends DialogFragment {

    private OfferToggleDialogBinding binding;

    /**
     * Closing reports nothing back to the host.
     */
    private static final void onCloseClick(InfoDialog dialog, View it) {
        dialog.dismiss();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        binding = OfferToggleDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.continueBtn.setOnClickListener(it -> onCloseClick(this, it));
    }

}
