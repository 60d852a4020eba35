/*
 * Shows one question whose text is entry 1 of the "questions_list" argument and whose answers come
 * from questionAnswers. The choose button opens AnswersListActivity with the answers, the question
 * and the current educationIndex; onActivityResult reads the chosen position back under request
 * code 50, stores it in the shared profile's educationIndex, labels the button with it and enables
 * next. With no saved choice, next starts disabled and the choose button uses the unselectedText
 * color.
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

public class QuestionFragment extends BaseFragment {
    private Button nextButton;
    private Button chooseButton;

    public QuestionFragment() {
        // Set in the constructor so that it is already in place when onCreate uses it to pick the
        // question text.
        questionListIndex = 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            questionIndex = getArguments().getInt("index");
            final String[] answers = getResources().getStringArray(R.array.questionAnswers);
            answerOptions = new ArrayList<>(Arrays.asList(answers));
            questionText = getArguments().getStringArrayList("questions_list").get(questionListIndex);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_question, container, false);
        TextView title = (TextView) v.findViewById(R.id.questionTitle);
        title.setText(String.format(questionFormat, questionIndex - 1));
        TextView text = (TextView) v.findViewById(R.id.questionText);
        text.setText(questionText);
        nextButton = (Button) v.findViewById(R.id.questionNext);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.showNext(questionIndex);
            }
        });
        Button backButton = (Button) v.findViewById(R.id.questionBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.showPrevious(questionIndex);
            }
        });

        chooseButton = (Button) v.findViewById(R.id.questionChoose);
        chooseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), AnswersListActivity.class);
                // putStringArrayListExtra takes an ArrayList, so the options are copied into one.
                intent.putStringArrayListExtra("data_source", new ArrayList<String>(answerOptions));
                intent.putExtra("question", questionText);
                // Sends the current choice, -1 when none has been made.
                intent.putExtra("selected_answer", RaltetiaClient.getProfileJson().educationIndex);
                startActivityForResult(intent, 50);
            }
        });
        // -1 means no answer; any other value is a position in answerOptions, so 2 labels the
        // button with the third answer.
        if (RaltetiaClient.getProfileJson().educationIndex != -1) {
            chooseButton.setText(answerOptions.get(RaltetiaClient.getProfileJson().educationIndex));
        } else {
            nextButton.setEnabled(false);
            chooseButton.setTextColor(ContextCompat.getColor(getContext(), R.color.unselectedText));
        }
        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches test request code 50, so results for any other request are ignored.
        if (requestCode == 50 && resultCode == Activity.RESULT_OK) {

            // The returned position replaces any earlier one; picking the first row stores 0,
            // enables next and switches the button text to black.
            int selected = data.getExtras().getInt("selected_answer");
            chooseButton.setText(answerOptions.get(selected));
            RaltetiaClient.getProfileJson().educationIndex = selected;
            nextButton.setEnabled(true);
            chooseButton.setTextColor(ContextCompat.getColor(getContext(), android.R.color.black));
            Log.d(logTag, "user made a choice: " + selected);
        } else if (requestCode == 50 && resultCode == Activity.RESULT_CANCELED) {
            Log.d(logTag, "User did not choose anything");
        }
    }
}
