package com.adscendmedia.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrolix.thankyougettopup.R;

/**
 * One FAQ row: b sets its question and answer, a folds the answer away, c opens or folds it.
 */
public class FAQView extends LinearLayout {
    public FAQView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The row must already contain faqQuestion and faqAnswer children, or these calls throw.
     */
    public void b(String question, String answer) {
        ((TextView) findViewById(R.id.faqQuestion)).setText(question);
        ((TextView) findViewById(R.id.faqAnswer)).setText(answer);
    }

    public void a() {
        findViewById(R.id.faqAnswer).setVisibility(View.GONE);
    }

    public void c() {
        View answer = findViewById(R.id.faqAnswer);
        // Anything other than VISIBLE, INVISIBLE included, counts as folded, so the tap opens it.
        answer.setVisibility(answer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
