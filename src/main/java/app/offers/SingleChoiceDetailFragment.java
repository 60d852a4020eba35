/*
 * Shows one question whose text is entry 9 of the "questions_list" argument and whose answers come
 * from detailChoiceAnswers. The choose button opens AnswersListActivity with those answers, the
 * question and the current raceIndex. onActivityResult reads the chosen position back under
 * request code 50, stores it in the shared profile's raceIndex, labels the button with it and
 * enables next. Without a saved choice, next starts disabled and the choose button uses the
 * unselectedText color.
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

public class SingleChoiceDetailFragment extends BaseFragment {
    private Button nextButton;
    private Button chooseButton;

    public SingleChoiceDetailFragment() {
        // Assigned in the constructor so that it is set before onCreate reads the question list.
        questionListIndex = 9;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            questionIndex = getArguments().getInt("index");
            final String[] answers = getResources().getStringArray(R.array.detailChoiceAnswers);
            answerOptions = new ArrayList<>(Arrays.asList(answers));
            questionText = getArguments().getStringArrayList("questions_list").get(questionListIndex);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_detail_choice, container, false);
        TextView title = (TextView) v.findViewById(R.id.detailChoiceTitle);
        // The title shows questionIndex minus one through questionFormat, so index 4 displays 3.
        title.setText(String.format(questionFormat, questionIndex - 1));
        TextView text = (TextView) v.findViewById(R.id.detailChoiceQuestion);
        text.setText(questionText);
        nextButton = (Button) v.findViewById(R.id.detailChoiceNext);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.showNext(questionIndex);
            }
        });
        Button backButton = (Button) v.findViewById(R.id.detailChoiceBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.showPrevious(questionIndex);
            }
        });
        chooseButton = (Button) v.findViewById(R.id.detailChoiceChoose);
        chooseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), AnswersListActivity.class);
                // The options are copied into a new ArrayList, the type the extra method takes.
                intent.putStringArrayListExtra("data_source", new ArrayList<String>(answerOptions));
                intent.putExtra("question", questionText);
                // Passes the current choice, which is -1 while nothing has been picked.
                intent.putExtra("selected_answer", RaltetiaClient.getProfileJson().raceIndex);
                startActivityForResult(intent, 50);
            }
        });
        // -1 marks no answer; any other value is used directly as a position in answerOptions to
        // label the button.
        if (RaltetiaClient.getProfileJson().raceIndex != -1) {
            chooseButton.setText(answerOptions.get(RaltetiaClient.getProfileJson().raceIndex));
        } else {
            nextButton.setEnabled(false);
            chooseButton.setTextColor(ContextCompat.getColor(getContext(), R.color.unselectedText));
        }
        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 50 is checked in both branches, so results for other requests do nothing.
        if (requestCode == 50 && resultCode == Activity.RESULT_OK) {

            // The returned position overwrites raceIndex; choosing row 1 stores 1, shows the
            // second answer and enables next.
            int selected = data.getExtras().getInt("selected_answer");
            chooseButton.setText(answerOptions.get(selected));
            RaltetiaClient.getProfileJson().raceIndex = selected;
            nextButton.setEnabled(true);
            chooseButton.setTextColor(ContextCompat.getColor(getContext(), android.R.color.black));
            Log.d(logTag, "user made a choice: " + selected);
        } else if (requestCode == 50 && resultCode == Activity.RESULT_CANCELED) {
            Log.d(logTag, "User did not choose anything");
        }
    }
}
