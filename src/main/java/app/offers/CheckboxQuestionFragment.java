/*
 * Shows a multi-select question whose text comes from entry 7 of the "questions_list" argument and
 * whose labels come from the checkboxOptions string array. The checkboxes sit in two view groups,
 * and each box maps to one slot of the profile's checkboxes array. First-group children map by
 * their position, and second-group children map by their position plus the first group's child
 * count. The none option in the second group is exclusive: two click listeners enforce this by
 * clearing the opposite side in both the views and the array. updateNextButton enables Next
 * whenever any box is checked.
 */
package app.offers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import app.raltetia.RaltetiaClient;
import com.selrolix.thankyougettopup.R;

public class CheckboxQuestionFragment extends BaseFragment {
    /**
     * Kept as fields so updateNextButton can scan both groups after each click.
     */
    private ViewGroup firstGroup, secondGroup;
    private Button nextButton;


    /**
     * Selects which entry of the question list onCreate reads.
     */
    public CheckboxQuestionFragment(){
        questionListIndex = 7;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            questionIndex = getArguments().getInt("index");
            // Labels load in the same combined order as the checkbox slots, first group then
            // second.
            String[] checkboxOptionsStringArray = getResources().getStringArray(R.array.checkboxOptions);
            answerOptions = new ArrayList<>(Arrays.asList(checkboxOptionsStringArray));
            questionText = getArguments().getStringArrayList("questions_list").get(questionListIndex);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.checkbox_question_fragment, container, false);
        TextView questionNumberTextView = view.findViewById(R.id.checkboxQuestionNumber);
        questionNumberTextView.setText(String.format(questionFormat, (questionIndex - 1)));

        nextButton = view.findViewById(R.id.checkboxNextButton);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.showNext(questionIndex);
            }
        });
        Button backButton = view.findViewById(R.id.checkboxBackButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.showPrevious(questionIndex);
            }
        });
        TextView questionTextView = view.findViewById(R.id.checkboxQuestionText);
        questionTextView.setText(questionText);

        firstGroup = view.findViewById(R.id.firstGroup);
        secondGroup = view.findViewById(R.id.secondGroup);
        final CheckBox optionOne = view.findViewById(R.id.optionOne);
        final CheckBox optionTwo = view.findViewById(R.id.optionTwo);
        final CheckBox optionThree = view.findViewById(R.id.optionThree);
        final CheckBox optionFour = view.findViewById(R.id.optionFour);
        final CheckBox optionFive = view.findViewById(R.id.optionFive);
        final CheckBox optionSix = view.findViewById(R.id.optionSix);
        final CheckBox optionSeven = view.findViewById(R.id.optionSeven);
        final CheckBox optionEight = view.findViewById(R.id.optionEight);
        final CheckBox noneOption = view.findViewById(R.id.noneOption);

        // Handles first-group boxes: the box's position is its array slot, and any click there,
        // checking or unchecking, forces the none option off.
        View.OnClickListener checkboxListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox item = (CheckBox) view;
                boolean checked = item.isChecked();
                RaltetiaClient.getProfileJson().checkboxes[firstGroup.indexOfChild(item)] = checked;
                if (noneOption.isChecked()) {
                    // Computes none's slot the same way the second group does; with five
                    // first-group boxes and none at second-group position 3, the slot is 8.
                    RaltetiaClient.getProfileJson().checkboxes[secondGroup.indexOfChild(noneOption)+firstGroup.getChildCount()] = false;
                    noneOption.setChecked(false);
                }
                updateNextButton();
            }
        };

        // Starts disabled; the restore loops turn it on if any stored slot is true.
        nextButton.setEnabled(false);

        // Every child is cast to CheckBox, and both answerOptions and the checkboxes array must
        // have at least as many entries as there are boxes in the two groups combined.
        for (int w = 0; w < firstGroup.getChildCount(); w++) {
            CheckBox button = (CheckBox) firstGroup.getChildAt(w);
            button.setText(answerOptions.get(w));
            button.setOnClickListener(checkboxListener);
            // setChecked does not fire the click listeners, so restoring state here leaves the
            // array untouched.
            if (RaltetiaClient.getProfileJson().checkboxes[w]) {
                button.setChecked(true);
                nextButton.setEnabled(true);
            } else {
                button.setChecked(false);
            }
        }

        // Second group: checking the none option clears every other option, any other option clears it
        View.OnClickListener nullListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox item = (CheckBox) v;
                boolean checked = item.isChecked();
                RaltetiaClient.getProfileJson().checkboxes[secondGroup.indexOfChild(item)+firstGroup.getChildCount()] = checked;
                // Checking or unchecking none clears all eight other options and their slots;
                // options six to eight live in the second group, so their slots carry the offset.
                if (v.getId() == noneOption.getId()) {
                    optionOne.setChecked(false);
                    RaltetiaClient.getProfileJson().checkboxes[firstGroup.indexOfChild(optionOne)] = false;
                    optionTwo.setChecked(false);
                    RaltetiaClient.getProfileJson().checkboxes[firstGroup.indexOfChild(optionTwo)] = false;
                    optionThree.setChecked(false);
                    RaltetiaClient.getProfileJson().checkboxes[firstGroup.indexOfChild(optionThree)] = false;
                    optionFour.setChecked(false);
                    RaltetiaClient.getProfileJson().checkboxes[firstGroup.indexOfChild(optionFour)] = false;
                    optionFive.setChecked(false);
                    RaltetiaClient.getProfileJson().checkboxes[firstGroup.indexOfChild(optionFive)] = false;
                    optionSix.setChecked(false);
                    RaltetiaClient.getProfileJson().checkboxes[secondGroup.indexOfChild(optionSix)+firstGroup.getChildCount()] = false;
                    optionSeven.setChecked(false);
                    RaltetiaClient.getProfileJson().checkboxes[secondGroup.indexOfChild(optionSeven)+firstGroup.getChildCount()] = false;
                    optionEight.setChecked(false);
                    RaltetiaClient.getProfileJson().checkboxes[secondGroup.indexOfChild(optionEight)+firstGroup.getChildCount()] = false;
                } else {
                    // Any other second-group box turns the none option off.
                    noneOption.setChecked(false);
                    RaltetiaClient.getProfileJson().checkboxes[secondGroup.indexOfChild(noneOption)+firstGroup.getChildCount()] = false;
                }
                updateNextButton();
            }
        };

        // Second-group boxes get nullListener, which handles both the none option and options six
        // to eight.
        for (int w = 0; w < secondGroup.getChildCount(); w++) {
            CheckBox button = (CheckBox) secondGroup.getChildAt(w);
            // The offset aligns labels and slots with the first group's, so the two groups read as
            // one continuous list.
            button.setText(answerOptions.get(w + firstGroup.getChildCount()));
            button.setOnClickListener(nullListener);
            if (RaltetiaClient.getProfileJson().checkboxes[w+firstGroup.getChildCount()]) {
                button.setChecked(true);
                nextButton.setEnabled(true);
            } else {
                button.setChecked(false);
            }
        }

        return view;
    }

    /**
     * Recomputes from the views rather than the array: Next is enabled if at least one box in
     * either group is checked, including none.
     */
    public void updateNextButton() {
        nextButton.setEnabled(false);
        for (int w = 0; w < firstGroup.getChildCount(); w++) {
            CheckBox button = (CheckBox) firstGroup.getChildAt(w);
            if (button.isChecked()) {
                nextButton.setEnabled(true);
            }
        }
        for (int w = 0; w < secondGroup.getChildCount(); w++) {
            CheckBox button = (CheckBox) secondGroup.getChildAt(w);
            if (button.isChecked()) {
                nextButton.setEnabled(true);
            }
        }
    }
}
