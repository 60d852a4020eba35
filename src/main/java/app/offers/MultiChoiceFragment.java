/*
 * Shows a multi-select question whose checkboxes are the children of multiChoiceContainer,
 * labelled in child order from multiChoiceAnswers. Choices live in the shared profile's
 * targetFlags array: slot i holds i while the box at child position i is checked and -1 otherwise,
 * and the same array restores the checks when the view is rebuilt. Checking noAdds clears the
 * other three boxes, and checking any of those clears noAdds. The next button stays enabled only
 * while at least one box is checked.
 */
package app.offers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import app.raltetia.RaltetiaClient;
import com.selrolix.thankyougettopup.R;

import java.util.ArrayList;
import java.util.Arrays;

public class MultiChoiceFragment extends BaseFragment {
    private Button nextButton;
    /**
     * Its child order defines the slot used both in targetFlags and in answerOptions.
     */
    private ViewGroup checkboxContainer;

    public MultiChoiceFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            questionIndex = getArguments().getInt("index");
            final String[] answers = getResources().getStringArray(R.array.multiChoiceAnswers);
            answerOptions = new ArrayList<>(Arrays.asList(answers));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_multi_choice, container, false);
        TextView title = (TextView) v.findViewById(R.id.multiChoiceTitle);
        // The title shows questionIndex minus one through questionFormat.
        title.setText(String.format(questionFormat, questionIndex - 1));

        nextButton = (Button) v.findViewById(R.id.multiChoiceNext);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.showNext(questionIndex);
            }
        });
        Button backButton = (Button) v.findViewById(R.id.multiChoiceBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.showPrevious(questionIndex);
            }
        });

        checkboxContainer = (ViewGroup) v.findViewById(R.id.multiChoiceContainer);
        final CheckBox firstOption = (CheckBox) v.findViewById(R.id.multiChoiceFirstOption),
                secondOption = (CheckBox) v.findViewById(R.id.multiChoiceSecondOption),
                thirdOption = (CheckBox) v.findViewById(R.id.multiChoiceThirdOption),
                noAdds = (CheckBox) v.findViewById(R.id.multiChoiceNoAdds);
        // Runs after the CheckBox has toggled itself, so isChecked reports the new state; checking
        // the box at child 2 writes 2 into targetFlags[2], and unchecking it writes -1.
        View.OnClickListener checkListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox check = (CheckBox) view;
                if (check.isChecked()) {
                    RaltetiaClient.getProfileJson().targetFlags[checkboxContainer.indexOfChild(check)] = checkboxContainer.indexOfChild(
                            check);
                    // 'noAdds' excludes the other options and vice versa
                    if (view.getId() == noAdds.getId()) {
                        // setChecked does not trigger this click listener, so each cleared box's
                        // flag is reset to -1 by hand.
                        firstOption.setChecked(false);
                        RaltetiaClient.getProfileJson().targetFlags[checkboxContainer.indexOfChild(firstOption)] = -1;

                        secondOption.setChecked(false);
                        RaltetiaClient.getProfileJson().targetFlags[checkboxContainer.indexOfChild(secondOption)] = -1;

                        thirdOption.setChecked(false);
                        RaltetiaClient.getProfileJson().targetFlags[checkboxContainer.indexOfChild(thirdOption)] = -1;
                    } else {
                        noAdds.setChecked(false);
                        RaltetiaClient.getProfileJson().targetFlags[checkboxContainer.indexOfChild(noAdds)] = -1;
                    }
                } else {
                    RaltetiaClient.getProfileJson().targetFlags[checkboxContainer.indexOfChild(check)] = -1;
                }
                // Re-derived from the boxes themselves, which also covers unchecking the last
                // checked box.
                refreshNextButton();
            }
        };

        // Set up the listeners and the saved checked state of the checkboxes.
        nextButton.setEnabled(false);
        // Every container child must be a CheckBox, and answerOptions needs an entry for each
        // child. A flag equal to its own index counts as checked; -1 or any other value leaves the
        // box clear.
        for (int i = 0; i < checkboxContainer.getChildCount(); i++) {
            CheckBox c = (CheckBox) checkboxContainer.getChildAt(i);
            c.setText(answerOptions.get(i));
            c.setOnClickListener(checkListener);
            if (RaltetiaClient.getProfileJson().targetFlags[i] == i) {
                c.setChecked(true);
                nextButton.setEnabled(true);
            } else {
                c.setChecked(false);
            }
        }
        return v;
    }

    public void refreshNextButton() {
        // Starts disabled and enables at the first checked box found, so with all boxes clear next
        // stays disabled.
        nextButton.setEnabled(false);
        for (int i = 0; i < checkboxContainer.getChildCount(); i++) {
            if (((CheckBox) checkboxContainer.getChildAt(i)).isChecked()) {
                nextButton.setEnabled(true);
            }
        }
    }
}
