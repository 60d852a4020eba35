/*
 * Asks the user to confirm an exchange, showing the diamond amount and a nickname in a dialog with
 * no title. The four values travel through the fragment arguments. The four-argument constructor
 * writes them, onCreate reads them back into fields, and onViewCreated builds the texts and wires
 * both buttons. The host context must implement ExchangeListener, which onAttach checks. The
 * confirm button passes user id, coin amount and diamond amount to the host and dismisses, while
 * the close button only dismisses.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.selrolix.thankyougettopup.R;

import app.binding.LayoutDialogBinding;

public final class DiamondExchangeDialog extends DialogFragment {

    private String userId;
    private String coinAmount;
    private String diamondAmount;
    /**
     * Used only in the description text; it is never passed to the listener.
     */
    private String nickname;
    private LayoutDialogBinding binding;
    /**
     * Host context set in onAttach; it is the only receiver of the exchange values.
     */
    private ExchangeListener listener;

    /** The framework re-creates the dialog through this one; its values come back in onCreate. */
    public DiamondExchangeDialog() {
        super();
    }

    /**
     * The values are kept in the arguments, so a framework re-creation of this fragment restores
     * them.
     */
    public DiamondExchangeDialog(String ids, String koin, String diamond, String nickname) {
        super();

        Bundle arguments = new Bundle();
        arguments.putString("koin", koin);
        arguments.putString("diamond", diamond);
        arguments.putString("ids", ids);
        arguments.putString("nickname", nickname);
        setArguments(arguments);
    }

    private static final void onExchangeClick(DiamondExchangeDialog dialog, View it) {
        ExchangeListener listener = dialog.listener;
        if (listener != null) listener.onExchange(dialog.userId, dialog.coinAmount, dialog.diamondAmount);

        dialog.dismiss();
    }

    private static final void onCancelClick(DiamondExchangeDialog dialog, View it) {
        dialog.dismiss();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requireArguments throws IllegalStateException when the fragment was built with the
        // no-argument constructor and never given arguments. The keys read here must match those
        // written by the four-argument constructor, and a missing key yields null.
        Bundle arguments = requireArguments();
        coinAmount = arguments.getString("koin");
        diamondAmount = arguments.getString("diamond");
        userId = arguments.getString("ids");
        nickname = arguments.getString("nickname");
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LayoutDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.textTitle.setText(getResources().getString(R.string.pemberitahuan));
        // With diamond "50", the text reads the andaakanmengisi string, " 50 ", the diamondke
        // string, a space and the nickname. A null amount or nickname shows as the word null,
        // since Java string concatenation converts null that way.
        binding.textDesc.setText(getResources().getString(R.string.andaakanmengisi) + " "+diamondAmount+" "+getResources().getString(R.string.diamondke)+" "+nickname);
        binding.btnYa.setText(getResources().getString(R.string.tukar));
        binding.btnClose.setText(getResources().getString(R.string.kembali));

        binding.btnYa.setOnClickListener(it -> onExchangeClick(this, it));
        binding.btnClose.setOnClickListener(it -> onCancelClick(this, it));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            if (!(context instanceof ExchangeListener)) {
                throw new Exception("Listener must be attached to Activity");
            }
            listener = (ExchangeListener) context;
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
