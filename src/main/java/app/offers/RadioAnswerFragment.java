/*
 * Question screen that shows its options as the radio buttons already in the layout. It labels
 * each child of the group with the option at the same position. Clicking a checked button stores
 * its position as the profile's maritalIndex, so the stored value and the label list share one
 * numbering. Next starts disabled and is enabled by a click or by restoring a previously stored
 * choice.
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

/**
 * Question whose options are shown as radio buttons.
 */
public class RadioAnswerFragment extends BaseFragment {

    private Button nextButton;

    public RadioAnswerFragment() {
        // Entry 3 of questions_list supplies this screen's text.
        questionListIndex = 3;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            questionIndex = getArguments().getInt("index");

            String[] answerArray = getResources().getStringArray(R.array.radioAnswerOptions);
            answerOptions = new ArrayList<>(Arrays.asList(answerArray));

            questionText = getArguments().getStringArrayList("questions_list").get(questionListIndex);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.radio_answer_fragment, container, false);

        ((TextView) view.findViewById(R.id.radioQuestionNumber)).setText(String.format(questionFormat, questionIndex - 1));
        ((TextView) view.findViewById(R.id.radioQuestionText)).setText(questionText);

        nextButton = view.findViewById(R.id.radioNextButton);
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.showNext(questionIndex);
            }
        });

        Button prevButton = view.findViewById(R.id.radioPrevButton);
        prevButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.showPrevious(questionIndex);
            }
        });

        // Show options as radio buttons specified in layout
        final RadioGroup radioGroup = view.findViewById(R.id.radioAnswerGroup);
        View.OnClickListener radioButtonClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                RadioButton rb = (RadioButton) v;

                if (rb.isChecked()) {

                    // selection
                    int selectedId = radioGroup.indexOfChild(rb);
                    // indexOfChild gives the button's position among the group's children, the
                    // same i used when labelling, e.g. the third button stores 2.
                    RaltetiaClient.getProfileJson().maritalIndex = selectedId;
                }

                // enable next
                nextButton.setEnabled(true);
            }
        };

        // Disabled before the loop so that only a restored answer or a click turns it back on.
        nextButton.setEnabled(false);

        // loop through the radio buttons of the layout and label them with the options
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            // Every child of the group is cast to RadioButton and labelled from answerOptions, so
            // the group needs no more children than there are options.
            RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);

            // label
            radioButton.setText(answerOptions.get(i));

            // support selection and enable next button
            radioButton.setOnClickListener(radioButtonClickListener);

            // restore a previous selection
            if (RaltetiaClient.getProfileJson().maritalIndex == i) {
                // setChecked doesn't fire the click listener, so next is enabled here as well.
                radioButton.setChecked(true);
                nextButton.setEnabled(true);
            }
        }

        return view;
    }

}
