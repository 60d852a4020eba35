/*
 * Shows a single-choice question with text from entry 0 of "questions_list" and labels from the
 * radioOptions string array. It records the chosen button's position in the radio group as the
 * profile's ageIndex. Next starts disabled and turns on after any click, or when the stored
 * ageIndex matches an existing button.
 */
package app.offers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import app.raltetia.RaltetiaClient;
import com.selrolix.thankyougettopup.R;

public class RadioQuestionFragment extends BaseFragment {
    private Button nextButton;

    /**
     * Fixes which entry of the question list this fragment shows.
     */
    public RadioQuestionFragment(){
        questionListIndex = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            questionIndex = getArguments().getInt("index");
            String[] radioOptionsStringArray = getResources().getStringArray(R.array.radioOptions);
            answerOptions = new ArrayList<>(Arrays.asList(radioOptionsStringArray));
            questionText = getArguments().getStringArrayList("questions_list").get(questionListIndex);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.radio_question_fragment, container, false);
        TextView questionNumberTextView = view.findViewById(R.id.radioQuestionNumber);
        questionNumberTextView.setText(String.format(questionFormat, (questionIndex - 1)));

        nextButton = view.findViewById(R.id.radioNextButton);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.showNext(questionIndex);
            }
        });
        Button backButton = view.findViewById(R.id.radioBackButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.showPrevious(questionIndex);
            }
        });

        TextView questionTextView = view.findViewById(R.id.radioQuestionText);
        questionTextView.setText(questionText);
        final RadioGroup radioGroup = view.findViewById(R.id.radioGroup);

        // The position within radioGroup is stored, so it matches the label index in
        // answerOptions; clicking the third button stores 2.
        View.OnClickListener radioListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RadioButton item = (RadioButton) v;
                if (item.isChecked()) {
                    RaltetiaClient.getProfileJson().ageIndex = radioGroup.indexOfChild(item);
                }
                nextButton.setEnabled(true);
            }
        };
        // Disabled before the loop so that only a matching stored answer turns it back on.
        nextButton.setEnabled(false);

        // Every child of radioGroup is cast to RadioButton and needs a label at the same position
        // in answerOptions.
        for (int w = 0; w < radioGroup.getChildCount(); w++) {
            RadioButton button = (RadioButton) radioGroup.getChildAt(w);
            button.setText(answerOptions.get(w));
            button.setOnClickListener(radioListener);

            // A stored ageIndex outside 0 to childCount-1, such as -1, checks nothing and leaves
            // Next disabled; setChecked here does not fire radioListener.
            if (RaltetiaClient.getProfileJson().ageIndex == w) {
                button.setChecked(true);
                nextButton.setEnabled(true);
            }
        }

        return view;
    }
}
