/*
 * Collects the user's birthdate through a date picker. It writes the date to the shared profile
 * from RaltetiaClient.getProfileJson() only when the date is at least 14 years before the current
 * moment. The fragment-wide calendar holds the chosen date and seeds the picker. updateDate
 * formats that date onto the date button, runs the age check, and toggles the Next button and the
 * button's text colour. onCreateView wires navigation to the listener, then either prefills from a
 * stored birthdate or starts with Next disabled.
 */
package app.offers;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.raltetia.RaltetiaClient;
import com.selrolix.thankyougettopup.R;

public class BirthdateFragment extends BaseFragment {

    /**
     * Starts as the current date and time and then holds the selected date; the picker reads its
     * fields, so reopening the dialog shows the last choice.
     */
    Calendar calendar = Calendar.getInstance();
    private Button nextButton;
    private Button dateButton;
    /**
     * Runs when the user confirms the dialog; monthOfYear is zero-based, which matches
     * Calendar.MONTH.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            updateDate(year, monthOfYear, dayOfMonth);
        }
    };

    /**
     * Only year, month and day are replaced, so the time of day stays whatever calendar already
     * held; the same method also re-validates a prefilled date.
     */
    private void updateDate(int year, int monthOfYear, int dayOfMonth) {
        String myFormat = "MM/dd/yy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        dateButton.setText(sdf.format(calendar.getTime()));

        //check birthdate
        Date birthDate = calendar.getTime();
        // The cutoff is now minus 14 years, including the current time; if the current year is Y,
        // any date in year Y-15 passes and any date in year Y-13 fails.
        Calendar fourteenYearsAgo = Calendar.getInstance();
        fourteenYearsAgo.add(Calendar.YEAR, -14);
        Date minimumAgeDate = fourteenYearsAgo.getTime();
        // Date.compareTo yields -1 or 0 when the birthdate is earlier or equal, so this accepts
        // any date not after the cutoff.
        if (birthDate.compareTo(minimumAgeDate) == -1 || birthDate.compareTo(minimumAgeDate) == 0) {
            // Only an accepted date is stored; a rejected pick leaves the previously stored
            // birthdate in the profile.
            RaltetiaClient.getProfileJson().birthDate = calendar.getTime();
            nextButton.setEnabled(true);
            dateButton.setTextColor(ContextCompat.getColor(getContext(), android.R.color.black));
        } else {
            Toast.makeText(getActivity(), "You should be atleast 14 years of age.", Toast.LENGTH_SHORT).show();
            nextButton.setEnabled(false);
            dateButton.setTextColor(ContextCompat.getColor(getContext(), R.color.errorColor));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an "index" argument, questionIndex keeps whatever value the base class gives it.
        if (getArguments() != null) {
            questionIndex = getArguments().getInt("index");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.birthdate_fragment, container, false);
        TextView questionNumberTextView = view.findViewById(R.id.birthdateQuestionNumber);
        questionNumberTextView.setText(String.format(questionFormat, (questionIndex - 1)));


        nextButton = view.findViewById(R.id.birthdateNextButton);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 listener.showNext(questionIndex);
            }
        });
        Button backButton = view.findViewById(R.id.birthdateBackButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.showPrevious(questionIndex);
            }
        });
        dateButton = view.findViewById(R.id.birthdateDateButton);
        dateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(getActivity(), R.style.datePickerTheme, dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        //prefill data
        if(RaltetiaClient.getProfileJson().birthDate != null) {
            Date birth_date = RaltetiaClient.getProfileJson().birthDate;
            calendar.setTime(birth_date);
            // Replays the stored date through updateDate so the button text, colour and Next state
            // all match it.
            updateDate(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
        } else {
            // With no stored date, Next stays off until a valid pick arrives through
            // dateSetListener.
            nextButton.setEnabled(false);
            dateButton.setTextColor(ContextCompat.getColor(getContext(), R.color.errorColor));
        }
        return view;
    }
}
