/*
 * Asks a question whose answer is picked on a separate list screen and, unless the last answer is
 * chosen, also requires a date; both values are stored in the shared profile from
 * RaltetiaClient.getProfileJson(). The answer list is launched with startActivityForResult, and
 * the choice arrives in onActivityResult, which stores childrenIndex, clears childBirthDate and
 * shows or hides the date controls. The date comes from a DatePickerDialog through dateSetListener
 * into updateDate. onCreateView restores both values from the profile and enables Next only when
 * the stored state is complete.
 */
package app.offers;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.adscendmedia.sdk.ui.AnswersListActivity;

import app.raltetia.RaltetiaClient;
import com.selrolix.thankyougettopup.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

public class SurveyQuestionFragment extends BaseFragment {

    private Button nextButton;
    private Button answerButton;
    private TextView label;
    private View divider;
    private TextView dateButton;

    /**
     * Shared by the picker and updateDate, so the dialog opens on the last chosen or restored
     * date, or on the current date when none is set.
     */
    Calendar calendar = Calendar.getInstance();

    public SurveyQuestionFragment() {
        // Selects entry 8 of the questions_list argument as this screen's question text in
        // onCreate.
        questionListIndex = 8;
    }

    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            updateDate(year, month, day);
        }
    };

    /**
     * The month is zero-based, as DatePicker and Calendar use it, so month 0 prints as 01 in the
     * MM/dd/yy text. Storing a date here also enables Next.
     */
    private void updateDate(int year, int month, int day) {
        String myFormat = "MM/dd/yy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        dateButton.setText(sdf.format(calendar.getTime()));
        RaltetiaClient.getProfileJson().childBirthDate = calendar.getTime();
        nextButton.setEnabled(true);
        dateButton.setTextColor(ContextCompat.getColor(getContext(), android.R.color.black));
    }

    /**
     * Reads arguments only when they exist. Without them, answerOptions stays as the base class
     * left it, and onCreateView indexes into it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            questionIndex = getArguments().getInt("index");
            // Answer labels come from the dateQuestionAnswers array. Their positions are the
            // values stored as childrenIndex, and the last position is the answer that needs no
            // date.
            answerOptions = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.dateQuestionAnswers)));
            questionText = getArguments().getStringArrayList("questions_list").get(questionListIndex);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.fragment_date_question, container, false);
        TextView nthQuestionLabel = rootView.findViewById(R.id.dateQuestionNumber);
        // As in ContactInfoFragment, the label number is the stored index minus one.
        nthQuestionLabel.setText(String.format(questionFormat, questionIndex - 1));

        TextView questionTextView = rootView.findViewById(R.id.dateQuestionText);
        questionTextView.setText(questionText);
        label = rootView.findViewById(R.id.dateLabel);
        dateButton = (Button) rootView.findViewById(R.id.dateButton);
        divider = rootView.findViewById(R.id.dateDivider);

        nextButton = rootView.findViewById(R.id.dateNextButton);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.showNext(questionIndex);
            }
        });

        Button prevButton = rootView.findViewById(R.id.datePreviousButton);
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.showPrevious(questionIndex);
            }
        });

        answerButton = rootView.findViewById(R.id.dateAnswerButton);
        answerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), AnswersListActivity.class);
                intent.putStringArrayListExtra("data_source", new ArrayList<>(answerOptions));
                intent.putExtra("question", questionText);
                // Passes the stored index, which is -1 when nothing is chosen, under
                // selected_answer, the same key that is read back from the result.
                intent.putExtra("selected_answer", RaltetiaClient.getProfileJson().childrenIndex);
                // Request code 50 must match the check in onActivityResult, or the result is ignored.
                startActivityForResult(intent, 50);
            }
        });

        dateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(getActivity(), R.style.datePickerTheme, dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                          .show();
            }
        });

        // A childrenIndex of -1 means no answer yet. For example, with four options, index 3 hides
        // the date controls and any lower index shows them.
        if (RaltetiaClient.getProfileJson().childrenIndex != -1) {
            answerButton.setText(answerOptions.get(RaltetiaClient.getProfileJson().childrenIndex));
            if (RaltetiaClient.getProfileJson().childrenIndex == answerOptions.size() - 1) {
                dateButton.setVisibility(View.GONE);
                label.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }
            else {
                dateButton.setVisibility(View.VISIBLE);
                label.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
            }
        } else {
            nextButton.setEnabled(false);
            answerButton.setTextColor(ContextCompat.getColor(getContext(), R.color.hint));
            dateButton.setTextColor(ContextCompat.getColor(getContext(), R.color.hint));
        }

        // This block runs after the answer block, so its Next state wins. Next is on when a date
        // exists or the last answer (which needs no date) is set, as after choosing an answer.
        if (RaltetiaClient.getProfileJson().childBirthDate != null) {
            nextButton.setEnabled(true);
            calendar.setTime(RaltetiaClient.getProfileJson().childBirthDate);
            // Replays the stored date through updateDate so the button text and color match a
            // fresh pick; this also writes the same date back to the profile.
            updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        } else {
            nextButton.setEnabled(false);
            dateButton.setTextColor(ContextCompat.getColor(getContext(), R.color.hint));
            if (RaltetiaClient.getProfileJson().childrenIndex == answerOptions.size() - 1) nextButton.setEnabled(true);
        }
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 50 && resultCode == Activity.RESULT_OK) {
            // A new answer always clears any stored date. Next is therefore enabled at once only
            // for the last answer, and otherwise waits for a date pick in updateDate.
            int selection = data.getExtras().getInt("selected_answer");
            answerButton.setText(answerOptions.get(selection));
            RaltetiaClient.getProfileJson().childrenIndex = selection;
            answerButton.setTextColor(ContextCompat.getColor(getContext(), android.R.color.black));
            RaltetiaClient.getProfileJson().childBirthDate = null;
            dateButton.setText(getResources().getString(R.string.select_date));
            dateButton.setTextColor(ContextCompat.getColor(getContext(), R.color.hint));
            if (selection == answerOptions.size() - 1) {
                dateButton.setVisibility(View.GONE);
                label.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                nextButton.setEnabled(true);
            }
            else {
                dateButton.setVisibility(View.VISIBLE);
                label.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                nextButton.setEnabled(false);
            }
            Log.d(logTag, "user made a choice: " + selection);
        }
        else if (requestCode == 50 && resultCode == Activity.RESULT_CANCELED) {
            // A cancelled list leaves the stored answer and date unchanged.
            Log.d(logTag, "User did not choose anything");
        }
    }
}
