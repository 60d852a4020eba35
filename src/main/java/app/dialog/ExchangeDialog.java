/*
 * Keeps the package id, its diamonds and its coin price from the constructor. onAttach resolves
 * the host, onCreateView inflates the binding, and onViewCreated fills in the prompt text and
 * wires the buttons. Yes hands all three values to the host and then dismisses; close only
 * dismisses.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.selrolix.thankyougettopup.R;

import app.binding.LayoutDialogBinding;

/**
 * Offers one diamond package for its price in coins; agreeing tells the host (ExchangeListener)
 * with the package id, its price and its diamonds.
 */
public final class ExchangeDialog extends DialogFragment {
    private final String id;
    private final String diamond;
    private final String koin;
    private ExchangeListener listener;
    private LayoutDialogBinding binding;

    public ExchangeDialog(String id, String diamond, String koin) {
        this.id = id;
        this.diamond = diamond;
        this.koin = koin;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LayoutDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The format arguments are the coin price first, then the diamonds, so the string's
        // placeholders must come in that order.
        binding.textDesc.setText(getString(R.string.tukarpaket, koin, diamond));
        binding.btnYa.setOnClickListener(it -> {
            // The order here is id, koin, diamond, matching onExchange. It differs from the
            // constructor's order (id, diamond, koin), so swapping the values here would report
            // the price as the diamonds.
            listener.onExchange(id, koin, diamond);
            dismiss();
        });
        binding.btnClose.setOnClickListener(it -> dismiss());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = DialogHost.require(context, ExchangeListener.class);
    }
}
