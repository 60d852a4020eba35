package com.adscendmedia.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.Transaction;

import com.selrolix.thankyougettopup.R;

/**
 * An offer started but not credited: its name and state; h is the button that reports the
 * missing credit.
 */
public class OpenOfferView extends LinearLayout {
    public View h;

    public OpenOfferView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * h is looked up only after the layout has inflated its children. Until then it is null, and
     * it stays null if the layout has no openOfferReport view.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        h = findViewById(R.id.openOfferReport);
    }

    public void setModel(Transaction transaction) {
        ((TextView) findViewById(R.id.openOfferName)).setText(transaction.getOfferName());
        ((TextView) findViewById(R.id.openOfferState)).setText(transaction.getDescription());
    }
}
