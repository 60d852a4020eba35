/*
 * Shows one question whose text is entry 4 of the "questions_list" argument and whose answers come
 * from listChoiceAnswers. The choose button opens AnswersListActivity with the answers, the
 * question and the current incomeIndex. onActivityResult reads the chosen position back under
 * request code 50, stores it in the shared profile's incomeIndex, labels the button with it and
 * enables next. When no choice is saved, next starts disabled and the choose button uses the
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

public class SingleChoiceListFragment extends BaseFragment {
    private Button nextButton;
    private Button chooseButton;

    public SingleChoiceListFragment() {
        // Assigned in the constructor, ahead of onCreate, which uses it to index the question
        // list.
        questionListIndex = 4;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            questionIndex = getArguments().getInt("index");
            final String[] answers = getResources().getStringArray(R.array.listChoiceAnswers);
            answerOptions = new ArrayList<>(Arrays.asList(answers));
            questionText = getArguments().getStringArrayList("questions_list").get(questionListIndex);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_list_choice, container, false);
        TextView title = (TextView) v.findViewById(R.id.listChoiceTitle);
        // The title shows questionIndex minus one through questionFormat.
        title.setText(String.format(questionFormat, questionIndex - 1));
        TextView text = (TextView) v.findViewById(R.id.listChoiceQuestion);
        text.setText(questionText);
        nextButton = (Button) v.findViewById(R.id.listChoiceNext);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.showNext(questionIndex);
            }
        });
        Button backButton = (Button) v.findViewById(R.id.listChoiceBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.showPrevious(questionIndex);
            }
        });

        chooseButton = (Button) v.findViewById(R.id.listChoiceChoose);
        chooseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), AnswersListActivity.class);
                // The extra takes an ArrayList, so answerOptions is copied into a new one.
                intent.putStringArrayListExtra("data_source", new ArrayList<String>(answerOptions));
                intent.putExtra("question", questionText);
                // Passes the current choice, -1 when nothing has been selected yet.
                intent.putExtra("selected_answer", RaltetiaClient.getProfileJson().incomeIndex);
                startActivityForResult(intent, 50);
            }
        });
        // -1 means unanswered; any other value is taken as a position in answerOptions, so 0
        // labels the button with the first answer.
        if (RaltetiaClient.getProfileJson().incomeIndex != -1) {
            chooseButton.setText(answerOptions.get(RaltetiaClient.getProfileJson().incomeIndex));
        } else {
            nextButton.setEnabled(false);
            chooseButton.setTextColor(ContextCompat.getColor(getContext(), R.color.unselectedText));
        }
        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches require request code 50, so results for other requests are ignored.
        if (requestCode == 50 && resultCode == Activity.RESULT_OK) {

            // The returned position replaces incomeIndex; choosing row 2 stores 2, shows the third
            // answer, enables next and turns the button text black.
            int selected = data.getExtras().getInt("selected_answer");
            chooseButton.setText(answerOptions.get(selected));
            RaltetiaClient.getProfileJson().incomeIndex = selected;
            nextButton.setEnabled(true);
            chooseButton.setTextColor(ContextCompat.getColor(getContext(), android.R.color.black));
            Log.d(logTag, "user made a choice: " + selected);
        } else if (requestCode == 50 && resultCode == Activity.RESULT_CANCELED) {
            Log.d(logTag, "User did not choose anything");
        }
    }
}
