/*
 * Contact form that collects name, email and phone, plus a date and an extra text field for some
 * categories, checks them in a fixed order and sends them as a FormSubmission ticket through
 * RaltetiaClient. The category spinner decides which sections appear. onItemSelected hides
 * everything and then reveals either the radio-option container or the details and submit button,
 * and the radio listener then shows either the date and extra fields or a plain message. The
 * chosen date lives in the shared calendar field, written by the date picker and read at
 * submission. A 201 reply shows a success dialog and resets the form, and a failure shows a
 * failure dialog.
 */
package app.offers;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.raltetia.RaltetiaClient;
import callbacks.AnswerCallback;
import profile.Profile;
import com.selrolix.thankyougettopup.R;
import tickets.FormSubmission;
import util.Formatter;

import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class SurveyFormFragment extends Fragment implements AdapterView.OnItemSelectedListener {
    private final String logTag = Formatter.makeTag(getClass().getSimpleName());

    private EditText nameInput;
    private EditText emailInput;
    private EditText phoneInput;
    private TextInputLayout detailsLayout;
    private ViewGroup optionalContainer;
    private RadioButton firstOptionRadio, secondOptionRadio;
    private TextView messageText;
    private EditText extraInput;
    private TextInputLayout secondaryInputLayout, extraInputLayout;
    private Button submitButton;
    private Button dateButton;
    private Spinner categorySpinner;
    private TextView hintText;
    /**
     * Null until setBrandTheme is called; every use checks for null, so without it the submit
     * button keeps its layout colors.
     */
    private Profile.BrandColors brandTheme;

    /**
     * Holds the selected date and starts at the current moment. The date picker opens on its
     * fields and submission formats it, so the picker and the ticket use the same value.
     */
    Calendar calendar = Calendar.getInstance();

    /**
     * setFocusableInTouchMode lets requestFocus succeed while the device is in touch mode, and
     * SHOW_IMPLICIT asks for the soft keyboard as an implicit request. Needs an attached activity.
     */
    private void focusAndShowKeyboard(EditText editText) {
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * The OK button only closes the dialog, and nothing is shown if the activity is already
     * finishing.
     */
    private void showSubmitSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.submit_success_message)
                .setTitle(R.string.submit_success_title);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                //do nothing
            }
        });
        Dialog dialog = builder.create();
        if (!getActivity().isFinishing()) {
            dialog.show();
        }

    }

    /**
     * Creates the fragment with no arguments; brand colors are supplied separately through
     * setBrandTheme.
     */
    public static SurveyFormFragment newInstance() {
        SurveyFormFragment fragment = new SurveyFormFragment();
        return fragment;
    }

    /**
     * Same shape as the success dialog, with the failure strings, and the same finishing check.
     */
    private void showSubmitFailureDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.submit_failure_message)
                .setTitle(R.string.submit_failure_title);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                //do nothing
            }
        });
        Dialog dialog = builder.create();
        if (!getActivity().isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first problem, showing its error and
     * focusing that field. The order is: name, email present, email pattern, date (only while the
     * date button is visible), extra text (only while its layout is visible), then phone, which is
     * always required. Each check that passes clears its own error. Returns true only if every
     * check passes, and it needs the view to exist.
     */
    private boolean validateForm() {
        TextInputLayout tiName = getView().findViewById(R.id.name_input_layout);
        if (TextUtils.isEmpty(nameInput.getText().toString())) {
            tiName.setErrorEnabled(true);
            tiName.setError(getResources().getString(R.string.error_name_required));
            focusAndShowKeyboard(nameInput);
            return false;
        } else {
            tiName.setErrorEnabled(false);
        }
        TextInputLayout tiEmail = getView().findViewById(R.id.email_input_layout);
        if (TextUtils.isEmpty(emailInput.getText().toString())) {
            tiEmail.setErrorEnabled(true);
            tiEmail.setError(getResources().getString(R.string.error_email_required));
            focusAndShowKeyboard(emailInput);
            return false;
        } else {
            tiEmail.setErrorEnabled(false);
        }
        // This runs only after the empty check passed, so an empty email always gets the
        // "required" message and never "invalid".
        if (!android.util.Patterns.EMAIL_ADDRESS.matcher(emailInput.getText().toString()).matches()) {
            tiEmail.setErrorEnabled(true);
            tiEmail.setError(getResources().getString(R.string.error_email_invalid));
            focusAndShowKeyboard(emailInput);
            return false;
        } else {
            tiEmail.setErrorEnabled(false);
        }
        if (dateButton.getVisibility() == View.VISIBLE) {
            String date = dateButton.getText().toString();
            // Button text that still equals the initial select-date string, or the prompt set
            // here, means no date was picked. The prompt and red color stay until onDateSet writes
            // a real date.
            if (date.equals(getResources().getString(R.string.select_date)) || date.equals("Please tap here to select date")) {
                dateButton.setText("Please tap here to select date");
                dateButton.setTextColor(Color.parseColor("#FF0000"));
                dateButton.requestFocus();
                return false;
            }
        }
        // A hidden extra input is never required, even when it is empty.
        if (TextUtils.isEmpty(extraInput.getText().toString()) && extraInputLayout.getVisibility() == View.VISIBLE) {
            extraInputLayout.setErrorEnabled(true);
            extraInputLayout.setError(getResources().getString(R.string.error_extra_required));
            focusAndShowKeyboard(extraInput);
            return false;
        } else {
            extraInputLayout.setErrorEnabled(false);
        }
        if (TextUtils.isEmpty(phoneInput.getText().toString())) {
            secondaryInputLayout.setErrorEnabled(true);
            secondaryInputLayout.setError(getResources().getString(R.string.error_phone_required));
            focusAndShowKeyboard(phoneInput);
            return false;
        } else {
            secondaryInputLayout.setErrorEnabled(false);
        }

        return true;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_survey_form, container, false);
        nameInput = (EditText) view.findViewById(R.id.name_input);
        emailInput = (EditText) view.findViewById(R.id.email_input);
        phoneInput = (EditText) view.findViewById(R.id.phone_input);
        detailsLayout = (TextInputLayout) view.findViewById(R.id.details_layout);
        optionalContainer = (ViewGroup) view.findViewById(R.id.optional_container);
        firstOptionRadio = (RadioButton) view.findViewById(R.id.first_option_radio);
        secondOptionRadio = (RadioButton) view.findViewById(R.id.second_option_radio);
        messageText = (TextView) view.findViewById(R.id.message_text);
        extraInputLayout = (TextInputLayout) view.findViewById(R.id.extra_input_layout);
        extraInput = (EditText) view.findViewById(R.id.extra_input);
        // Looked up by the same id as detailsLayout, so both fields refer to one layout, and phone
        // errors appear on it.
        secondaryInputLayout = (TextInputLayout) view.findViewById(R.id.details_layout);
        hintText = (TextView) view.findViewById(R.id.hint_text);
        categorySpinner = (Spinner) view.findViewById(R.id.category_spinner);
        categorySpinner.setOnItemSelectedListener(this);
        // Spinner entries come from the survey_categories array; onItemSelected acts on positions
        // 1, 2 and 3.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.survey_categories, android.R.layout.simple_spinner_dropdown_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(adapter);
        submitButton = (Button) view.findViewById(R.id.submit_button);
        // brandTheme must be set before the view is created for this initial tint to apply.
        if (brandTheme != null)
            submitButton.setBackgroundColor(Color.parseColor(brandTheme.primaryColor));
        // Tints the button with pressedColor on down, move and button-press events, and clears the
        // tint on up or cancel. Returning false leaves the event to the button, so the click
        // listener still runs. Other actions return early without a redraw.
        submitButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (brandTheme != null) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            v.getBackground().setColorFilter(Color.parseColor(brandTheme.pressedColor), PorterDuff.Mode.SRC_ATOP);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            v.getBackground().setColorFilter(Color.parseColor(brandTheme.pressedColor), PorterDuff.Mode.SRC_ATOP);
                            break;
                        case MotionEvent.ACTION_BUTTON_PRESS:
                            v.getBackground().setColorFilter(Color.parseColor(brandTheme.pressedColor), PorterDuff.Mode.SRC_ATOP);
                            break;

                        case MotionEvent.ACTION_CANCEL:
                            v.getBackground().clearColorFilter();
                            break;
                        case MotionEvent.ACTION_UP:
                            v.getBackground().clearColorFilter();
                            break;
                        default:
                            return false;
                    }
                    v.invalidate();
                }
                return false;
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failed validation has already shown an error and moved focus, so nothing is
                // sent.
                boolean isValid = validateForm();
                if (!isValid) {
                    return;
                }
                FormSubmission message = new FormSubmission();
                message.name = nameInput.getText().toString();
                // The subject is the spinner position as text, so the third entry sends "2".
                message.subject = "" + categorySpinner.getSelectedItemPosition();
                message.email = emailInput.getText().toString();
                // The phone text is sent in the message field.
                message.message = phoneInput.getText().toString();

                // Fields tied to hidden inputs are sent as null rather than as text left over from
                // earlier input.
                if (extraInputLayout.getVisibility() == View.VISIBLE) {
                    message.offerName = extraInput.getText().toString();
                } else {
                    message.offerName = null;
                }
                if (dateButton.getVisibility() == View.VISIBLE) {
                    // Locale.US keeps the digits in ASCII whatever the device locale is. The
                    // ticket gets yyyy-MM-dd, while the button shows MM/dd/yy.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    message.completedAt = sdf.format(calendar.getTime());
                    Log.d(logTag, "completed at: " + message.completedAt);
                } else {
                    message.completedAt = null;
                }
                Log.d(logTag, "SENT: " + message.toString());
                RaltetiaClient.getInstance().createTicket(message, RaltetiaClient.appKey, RaltetiaClient.clientName,
                        RaltetiaClient.userId,
                        new AnswerCallback() {
                            @Override
                            public void onSuccess(int status, Object object) {
                                // Only 201 counts as success; any other status passed to onSuccess
                                // shows no dialog and leaves the form filled in. A reply that
                                // arrives after the form's views are gone does nothing to the UI.
                                if (status == 201 && getView() != null) {
                                    showSubmitSuccessDialog();
                                    resetForm();
                                }
                            }

                            @Override
                            public void onFailure(int status, Object object) {
                                // Every failure is logged, but the dialog needs the view to still
                                // exist.
                                if (getView() != null) showSubmitFailureDialog();
                                Log.d(logTag, "Message sending failed: onFailure()");
                            }
                        });
            }
        });
        // The listeners set above read dateButton only when they run, which is after this
        // assignment.
        dateButton = (Button) view.findViewById(R.id.date_button);
        dateButton.setTransformationMethod(null); //ALL CAPS disabled
        dateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The picker opens on the date already stored in calendar, so reopening it shows
               // the last choice.
               new DatePickerDialog(getActivity(), R.style.datePickerTheme, dateSetListener,
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });


        // Clicks that leave a button unchecked change nothing. The first option reveals the
        // details, extra field, date button and submit button. The second shows only the message
        // text and hides the submit button.
        View.OnClickListener radioListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Is the button now checked?
                boolean checked = ((RadioButton) view).isChecked();

                // Check which radio button was clicked
                if (view.getId() == R.id.first_option_radio && checked) {
                    messageText.setVisibility(View.GONE);
                    submitButton.setVisibility(View.VISIBLE);
                    detailsLayout.setVisibility(View.VISIBLE);
                    extraInputLayout.setVisibility(View.VISIBLE);
                    dateButton.setVisibility(View.VISIBLE);
                    hintText.setVisibility(View.VISIBLE);
                    dateButton.requestFocus();
                    if (brandTheme != null)
                        submitButton.setBackgroundColor(Color.parseColor(brandTheme.primaryColor));
                } else if (view.getId() == R.id.second_option_radio && checked) {
                    messageText.setVisibility(View.VISIBLE);
                    submitButton.setVisibility(View.GONE);
                    detailsLayout.setVisibility(View.GONE);
                    extraInputLayout.setVisibility(View.GONE);
                    dateButton.setVisibility(View.GONE);
                    hintText.setVisibility(View.GONE);
                }
            }
        };
        firstOptionRadio.setOnClickListener(radioListener);
        secondOptionRadio.setOnClickListener(radioListener);
        return view;
    }

    /**
     * monthOfYear is zero-based like Calendar.MONTH, so it is stored as given. Setting a date also
     * turns the red prompt from validateForm back to black text and moves focus to the extra
     * input, the next field.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            DateFormat dateFormat = new SimpleDateFormat("MM/dd/yy", Locale.US);
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DATE, dayOfMonth);
            dateButton.setText(dateFormat.format(calendar.getTime()));
            dateButton.setTextColor(getResources().getColor(android.R.color.black));
            focusAndShowKeyboard(extraInput);
        }
    };

    /**
     * Every selection first clears the radio choice, hides all optional sections and drops the
     * phone and extra errors, so nothing carries over from the previous category. Position 1 then
     * shows the radio options. Positions 2 and 3 show the details layout and submit button and
     * focus the phone input. Position 0 and any other position leave everything hidden.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        RadioGroup radioGroup = getView().findViewById(R.id.option_radio_group);
        radioGroup.clearCheck();
        extraInputLayout.setVisibility(View.GONE);
        submitButton.setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);
        optionalContainer.setVisibility(View.GONE);
        detailsLayout.setVisibility(View.GONE);
        dateButton.setVisibility(View.GONE);
        hintText.setVisibility(View.GONE);
        secondaryInputLayout.setErrorEnabled(false);
        extraInputLayout.setErrorEnabled(false);
        if (pos == 1) {
            detailsLayout.setVisibility(View.GONE);
            optionalContainer.setVisibility(View.VISIBLE);
        }
        else if (pos == 2 || pos == 3) {
            detailsLayout.setVisibility(View.VISIBLE);
            optionalContainer.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);
            if (brandTheme != null)
                submitButton.setBackgroundColor(Color.parseColor(brandTheme.primaryColor));
            focusAndShowKeyboard(phoneInput);
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Empties the form after a successful submit. The date text goes back to the select-date
     * string, so validateForm again treats the date as not picked, while calendar keeps the last
     * chosen date. Moving the spinner to position 0 triggers onItemSelected when the position
     * changes, and that hides the sections.
     */
    public void resetForm() {
        nameInput.setText("");
        emailInput.setText("");
        phoneInput.setText("");
        extraInput.setText("");
        dateButton.setText(getResources().getString(R.string.select_date));
        dateButton.setTextColor(getResources().getColor(android.R.color.black));
        RadioGroup radioGroup = getView().findViewById(R.id.option_radio_group);
        radioGroup.clearCheck();
        categorySpinner.setSelection(0);
    }

    /**
     * Takes effect at the next coloring: view creation, a radio or category choice, or a touch on
     * the submit button.
     */
    public void setBrandTheme(Profile.BrandColors brandColors) {
        this.brandTheme = brandColors;
    }

    /**
     * Needs the view to exist, since it focuses the name field and opens the keyboard.
     */
    public void focusNameInput() {
        focusAndShowKeyboard(nameInput);
    }
}
