/*
 * Collects first and last name into the profile and enables Next only while both fields contain
 * non-whitespace text. A single TextWatcher serves both fields. The stored names are loaded after
 * the watchers are attached, so prefilled values pass through the same check.
 */
package app.offers;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import app.raltetia.RaltetiaClient;
import com.selrolix.thankyougettopup.R;

public class NameFragment extends BaseFragment {
    private Button nextButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            questionIndex = getArguments().getInt("index");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.name_fragment, container, false);
        TextView questionNumberTextView = view.findViewById(R.id.nameQuestionNumber);
        // The number shown is one less than the position passed in "index".
        questionNumberTextView.setText(String.format(questionFormat, (questionIndex - 1)));

        final TextInputEditText firstNameField = view.findViewById(R.id.firstNameField);
        final TextInputEditText lastNameField = view.findViewById(R.id.lastNameField);
        nextButton = view.findViewById(R.id.nameNextButton);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Names are stored untrimmed while the check trims, so "  Ann " is saved with its
                // spaces.
                RaltetiaClient.getProfileJson().firstName = firstNameField.getText().toString();
                RaltetiaClient.getProfileJson().lastName = lastNameField.getText().toString();
                // Next moves forward only after saving; the Back handler below leaves the profile
                // unchanged.
                listener.showNext(questionIndex);
            }
        });
        Button backButton = view.findViewById(R.id.nameBackButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.showPrevious(questionIndex);
            }
        });

        // Re-evaluates both fields on any change to either, so clearing one after filling both
        // disables Next again; "Ann" with a last name of "  " stays disabled.
        TextWatcher nameWatcher = new TextWatcher() {

            public void afterTextChanged(Editable s) {
                // both name fields must be filled in
                if (firstNameField.getText().toString().trim().length() > 0 &&
                        lastNameField.getText().toString().trim().length() > 0) {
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
        };

        // Sets the initial state from whatever the fields hold straight after inflation, before
        // any stored names are loaded.
        if (firstNameField.getText().toString().trim().length() > 0 && lastNameField.getText().toString().trim().length() > 0) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
        firstNameField.addTextChangedListener(nameWatcher);
        lastNameField.addTextChangedListener(nameWatcher);
        // These setText calls fire nameWatcher; once the last name is set, the two stored names
        // decide Next's state.
        firstNameField.setText(RaltetiaClient.getProfileJson().firstName);
        lastNameField.setText(RaltetiaClient.getProfileJson().lastName);
        return view;
    }
}
