/*
 * Picker-based question like ListAnswerFragment, but for the profile's occupationIndex. Options
 * come from the second list array and the text from entry 5 of questions_list. The answer button
 * opens AnswersListActivity with request code 50 and the stored index. A result of OK stores the
 * chosen position, relabels the button and enables next. Unlike ListAnswerFragment, onCreateView
 * never disables next, so the user can go on without answering.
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

public class ListAnswerNoNextFragment extends BaseFragment {

    private Button nextButton;
    private Button answerButton;

    public ListAnswerNoNextFragment() {
        // Index into the questions_list argument read in onCreate.
        questionListIndex = 5;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            questionIndex = getArguments().getInt("index");

            String[] answerArray = getResources().getStringArray(R.array.secondListAnswerOptions);
            answerOptions = new ArrayList<>(Arrays.asList(answerArray));

            questionText = getArguments().getStringArrayList("questions_list").get(questionListIndex);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The shown number is questionIndex - 1, e.g. index 7 gives Question 6 of 17.
        View view = inflater.inflate(R.layout.second_list_answer_fragment, container, false);
        ((TextView) view.findViewById(R.id.secondListQuestionNumber)).setText(String.format(questionFormat, questionIndex - 1));
        ((TextView) view.findViewById(R.id.secondListQuestionText)).setText(questionText);

        nextButton = view.findViewById(R.id.secondListNextButton);
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.showNext(questionIndex);
            }
        });

        Button prevButton = view.findViewById(R.id.secondListPrevButton);
        prevButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.showPrevious(questionIndex);
            }
        });

        answerButton = view.findViewById(R.id.secondListAnswerButton);
        answerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), AnswersListActivity.class);
                intent.putStringArrayListExtra("data_source", new ArrayList<>(answerOptions));
                intent.putExtra("question", questionText);

                // The picker receives -1 when no occupation has been chosen yet, as the check
                // below assumes.
                intent.putExtra("selected_answer", RaltetiaClient.getProfileJson().occupationIndex);
                startActivityForResult(intent, 50);
            }
        });

        // Set button text based on a previously chosen answer
        if (RaltetiaClient.getProfileJson().occupationIndex != -1) {
            // A stored index must be a valid position in this screen's option array.
            answerButton.setText(answerOptions.get(RaltetiaClient.getProfileJson().occupationIndex));
        }

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 50 && resultCode == Activity.RESULT_OK) {
            // A missing extra reads as 0, the first option.
            int userChoice = data.getExtras().getInt("selected_answer");
            answerButton.setText(answerOptions.get(userChoice));
            // Stored on the shared profile, which onCreateView reads to restore the label.
            RaltetiaClient.getProfileJson().occupationIndex = userChoice;
            nextButton.setEnabled(true);
            // Sets black text whatever colour the layout gave the button.
            answerButton.setTextColor(ContextCompat.getColor(getContext(), android.R.color.black));
            Log.d(logTag, "user made a choice: " + userChoice);
        } else if (requestCode == 50 && resultCode == Activity.RESULT_CANCELED) {
            Log.d(logTag, "User did not choose anything");
        }
    }

}
