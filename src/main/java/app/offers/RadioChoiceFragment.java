/*
 * Shows a single-choice question as a RadioGroup whose buttons are labelled in child order from
 * radioChoiceAnswers, with the question text taken from entry 6 of the "questions_list" argument.
 * A click stores the clicked button's child position in the shared profile's householdIndex and
 * enables next. Rebuilding the view checks the button at that position again. Next stays disabled
 * until a stored or fresh choice exists.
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

import app.raltetia.RaltetiaClient;
import com.selrolix.thankyougettopup.R;

import java.util.ArrayList;
import java.util.Arrays;

public class RadioChoiceFragment extends BaseFragment {
    private Button nextButton;

    public RadioChoiceFragment() {
        // Set in the constructor so that onCreate can already use it to select the question text.
        questionListIndex = 6;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            questionIndex = getArguments().getInt("index");
            String[] answers = getResources().getStringArray(R.array.radioChoiceAnswers);
            answerOptions = new ArrayList<>(Arrays.asList(answers));
            questionText = getArguments().getStringArrayList("questions_list").get(questionListIndex);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_radio_choice, container, false);
        TextView title = (TextView) v.findViewById(R.id.radioChoiceTitle);
        // The title shows questionIndex minus one through questionFormat.
        title.setText(String.format(questionFormat, questionIndex - 1));
        TextView text = (TextView) v.findViewById(R.id.radioChoiceQuestion);
        text.setText(questionText);
        nextButton = (Button) v.findViewById(R.id.radioChoiceNext);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.showNext(questionIndex);
            }
        });
        Button backButton = (Button) v.findViewById(R.id.radioChoiceBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.showPrevious(questionIndex);
            }
        });

        final RadioGroup radioGroup = (RadioGroup) v.findViewById(R.id.radioChoiceGroup);
        // Set up the listeners and the saved checked state of the radio buttons.
        View.OnClickListener checkListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RadioButton radioButton = (RadioButton) view;
                // A click on a radio button leaves it checked, so the click records its position,
                // and clicking the already chosen one writes the same index again.
                if (radioButton.isChecked()) {
                    RaltetiaClient.getProfileJson().householdIndex = radioGroup.indexOfChild(
                            radioButton);
                    nextButton.setEnabled(true);
                }

            }
        };
        nextButton.setEnabled(false);
        // Every group child must be a RadioButton with a matching entry in answerOptions; a
        // householdIndex that matches no child position checks nothing, and next stays disabled.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
            radioButton.setText(answerOptions.get(i));
            radioButton.setOnClickListener(checkListener);
            if (RaltetiaClient.getProfileJson().householdIndex == i) {
                // Checking a button inside the RadioGroup unchecks any other button in that group.
                radioButton.setChecked(true);
                nextButton.setEnabled(true);
            }
        }

        return v;
    }
}
