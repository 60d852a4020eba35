package com.adscendmedia.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.Survey;

import com.selrolix.thankyougettopup.R;

/**
 * One survey card of the survey list: its title, subtitle and reward; e is the part that opens it.
 */
public class SurveyView extends LinearLayout {
    public View e;

    public SurveyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * e is found here rather than in the constructor because the children exist only after
     * inflation. Before this runs, e is null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        e = findViewById(R.id.surveyOpen);
    }

    /**
     * The reward gets a leading plus, so a currencyCount of 150 reads "+150".
     */
    public void setModel(Survey survey) {
        ((TextView) findViewById(R.id.surveyTitle)).setText(survey.title);
        ((TextView) findViewById(R.id.surveySubtitle)).setText(survey.subtitle);
        ((TextView) findViewById(R.id.surveyReward)).setText("+" + survey.currencyCount);
    }
}
