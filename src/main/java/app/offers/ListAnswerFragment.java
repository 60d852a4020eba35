/*
 * Question screen whose answer is picked in a separate AnswersListActivity, not on the screen
 * itself. onCreate reads the position and the shared question list from the arguments and loads
 * the options from a string array. The answer button launches the picker with request code 50. The
 * chosen position comes back in onActivityResult, is stored as the profile's employmentIndex and
 * shown on the button. Next stays disabled until the profile holds an answer.
 */
package app.offers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.raltetia.RaltetiaClient;
import com.selrolix.thankyougettopup.R;

import com.adscendmedia.sdk.ui.AnswersListActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class ListAnswerFragment extends BaseFragment {

    private Button nextButton;
    private Button answerButton;

    public ListAnswerFragment() {
        // Picks entry 2 of the questions_list argument as this screen's text.
        questionListIndex = 2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, questionIndex stays 0 and questionText and answerOptions stay null.
        if (getArguments() != null) {
            questionIndex = getArguments().getInt("index");

            String[] answerArray = getResources().getStringArray(R.array.listAnswerOptions);
            answerOptions = new ArrayList<>(Arrays.asList(answerArray));

            questionText = getArguments().getStringArrayList("questions_list").get(questionListIndex);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The displayed number is one less than questionIndex, e.g. index 5 shows Question 4 of
        // 17.
        View view = inflater.inflate(R.layout.list_answer_fragment, container, false);
        ((TextView) view.findViewById(R.id.listQuestionNumber)).setText(String.format(questionFormat, questionIndex - 1));
        ((TextView) view.findViewById(R.id.listQuestionText)).setText(questionText);

        nextButton = view.findViewById(R.id.listNextButton);
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.showNext(questionIndex);
            }
        });

        Button prevButton = view.findViewById(R.id.listPrevButton);
        prevButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.showPrevious(questionIndex);
            }
        });

        answerButton = view.findViewById(R.id.listAnswerButton);
        answerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), AnswersListActivity.class);
                intent.putStringArrayListExtra("data_source", new ArrayList<>(answerOptions));
                intent.putExtra("question", questionText);

                // Passing the stored index lets the picker mark the current answer; it is -1 when
                // nothing has been chosen yet.
                intent.putExtra("selected_answer", RaltetiaClient.getProfileJson().employmentIndex);
                // Code 50 is the only request code onActivityResult below reacts to.
                startActivityForResult(intent, 50);
            }
        });

        // Set button text and colour based on a previously chosen answer
        if (RaltetiaClient.getProfileJson().employmentIndex != -1) {
            // The stored index is used directly as a position in answerOptions, so it must come
            // from this same option array.
            answerButton.setText(answerOptions.get(RaltetiaClient.getProfileJson().employmentIndex));
        } else {
            // Mark the button as unanswered and block next; a successful onActivityResult reverses
            // both.
            answerButton.setTextColor(ContextCompat.getColor(getContext(), R.color.unansweredText));
            nextButton.setEnabled(false);
        }

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 50 && resultCode == Activity.RESULT_OK) {
            // Bundle.getInt yields 0, the first option, if the picker left no selected_answer
            // extra.
            int userChoice = data.getExtras().getInt("selected_answer");
            answerButton.setText(answerOptions.get(userChoice));
            // Saving to the shared profile lets onCreateView restore the label when the screen is
            // rebuilt.
            RaltetiaClient.getProfileJson().employmentIndex = userChoice;
            nextButton.setEnabled(true);
            answerButton.setTextColor(ContextCompat.getColor(getContext(), android.R.color.black));
            Log.d(logTag, "user made a choice: " + userChoice);
        } else if (requestCode == 50 && resultCode == Activity.RESULT_CANCELED) {
            Log.d(logTag, "User did not choose anything");
        }
    }

}
