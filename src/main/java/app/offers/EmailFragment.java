/*
 * Asks for an email address and enables Next only while the trimmed input matches
 * Patterns.EMAIL_ADDRESS. On Next, it writes the trimmed address to the profile, hides the soft
 * keyboard and advances through the listener, while Back navigates without saving the field.
 */
package app.offers;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import app.raltetia.RaltetiaClient;
import com.selrolix.thankyougettopup.R;

public class EmailFragment extends BaseFragment {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            questionIndex = getArguments().getInt("index");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.email_fragment, container, false);
        TextView questionNumberTextView = view.findViewById(R.id.emailQuestionNumber);

        questionNumberTextView.setText(String.format(questionFormat, (questionIndex - 1)));
        final TextInputEditText emailField = view.findViewById(R.id.emailField);
        // Final so both the click handler and the watcher can reach it; only the watcher decides
        // its enabled state.
        final Button nextButton = view.findViewById(R.id.emailNextButton);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed here just as in the validation, so the stored value is exactly what
                // passed the check.
                RaltetiaClient.getProfileJson().email = emailField.getText().toString().trim();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Closes the soft keyboard using the fragment's window token before the next
                // question is shown.
                imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                listener.showNext(questionIndex);
            }
        });
        Button backButton = view.findViewById(R.id.emailBackButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.showPrevious(questionIndex);
            }
        });


        emailField.addTextChangedListener(new TextWatcher() {
            // Runs after every edit; an empty or whitespace-only field, or one like "name@" that
            // fails the pattern, disables Next.
            public void afterTextChanged(Editable s) {
                //EMAIL VALIDATION
                if (emailField.getText().toString().trim().length() > 0 && Patterns.EMAIL_ADDRESS.matcher(emailField.getText().toString().trim()).matches()) {
                    nextButton.setEnabled(true);
                } else {
                    nextButton.setEnabled(false);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });

        // Set after the watcher is attached so a prefilled address is validated through it and
        // enables Next when it matches.
        emailField.setText(RaltetiaClient.getProfileJson().email);
        return view;
    }

}
