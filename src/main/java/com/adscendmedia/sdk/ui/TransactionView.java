/*
 * Fills one row of the credited-transaction list from a Transaction: the offer's name, its
 * currency change with a plus sign in front, and its timestamp text as given.
 */
package com.adscendmedia.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.Transaction;

import com.selrolix.thankyougettopup.R;

/**
 * A credited offer in the transaction history: its name, the currency it paid and when.
 */
public class TransactionView extends LinearLayout {
    public TransactionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Looks each TextView up again on every call, so it only works once the row's layout with
     * these ids has been inflated.
     */
    public void setModel(Transaction transaction) {
        ((TextView) findViewById(R.id.transactionOffer)).setText(transaction.getOfferName());
        ((TextView) findViewById(R.id.transactionCredit)).setText("+" + transaction.getCurrencyAdjustment());
        ((TextView) findViewById(R.id.transactionTime)).setText(transaction.timestamp);
    }
}
