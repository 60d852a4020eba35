/*
 * Collects the user's contact details as one step of a question sequence, reading and writing
 * fields of the shared profile object returned by RaltetiaClient.getProfileJson(). onCreate takes
 * the step position from the "index" argument. onCreateView fills the inputs from the profile,
 * enables Next only when four required fields are filled, and copies all five inputs back to the
 * profile only when Next is pressed. Navigation goes through listener.showNext or
 * listener.showPrevious with the same index.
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

public class ContactInfoFragment extends BaseFragment {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            // Without arguments, questionIndex keeps its prior value.
            questionIndex = getArguments().getInt("index");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.fragment_contact_info, container, false);
        TextView questionLabel = rootView.findViewById(R.id.contactQuestionNumber);
        // The label shows one less than the stored index; for example, index 5 is formatted into
        // questionFormat as 4.
        questionLabel.setText(String.format(questionFormat, questionIndex - 1));
        TextInputEditText firstName = rootView.findViewById(R.id.firstNameInput);
        TextInputEditText lastName = rootView.findViewById(R.id.lastNameInput);
        TextInputEditText address = rootView.findViewById(R.id.addressInput);
        TextInputEditText city = rootView.findViewById(R.id.cityInput);
        TextInputEditText zipCode = rootView.findViewById(R.id.zipCodeInput);
        final Button nextButton = rootView.findViewById(R.id.contactNextButton);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values reach the profile only here, so leaving with Previous discards any edits
                // made on this screen.
                RaltetiaClient.getProfileJson().firstName = firstName.getText().toString();
                RaltetiaClient.getProfileJson().lastName = lastName.getText().toString();
                RaltetiaClient.getProfileJson().address1 = address.getText().toString();
                RaltetiaClient.getProfileJson().city = city.getText().toString();
                RaltetiaClient.getProfileJson().zip = zipCode.getText().toString();
                listener.showNext(questionIndex);
            }
        });

        Button prevButton = rootView.findViewById(R.id.contactPreviousButton);
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.showPrevious(questionIndex);
            }
        });

        TextWatcher validationWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Last name is not part of the check, so it may be empty; text made only of spaces
                // counts as empty because of trim.
                boolean isValid = firstName.getText().toString().trim().length() > 0 &&
                        address.getText().toString().trim().length() > 0 &&
                        city.getText().toString().trim().length() > 0 &&
                        zipCode.getText().toString().trim().length() > 0;
                nextButton.setEnabled(isValid);
            }
        };

        // The watchers are attached before the profile values are set below, so each of those
        // setText calls also runs this check.
        firstName.addTextChangedListener(validationWatcher);
        address.addTextChangedListener(validationWatcher);
        zipCode.addTextChangedListener(validationWatcher);
        city.addTextChangedListener(validationWatcher);

        firstName.setText(RaltetiaClient.getProfileJson().firstName);
        lastName.setText(RaltetiaClient.getProfileJson().lastName);
        address.setText(RaltetiaClient.getProfileJson().address1);
        city.setText(RaltetiaClient.getProfileJson().city);
        zipCode.setText(RaltetiaClient.getProfileJson().zip);

        // Evaluated once more after all five fields are filled, so Next starts in the state the
        // restored profile gives; for example, it is disabled when the stored city is blank.
        boolean isValid = firstName.getText().toString().trim().length() > 0 &&
                address.getText().toString().trim().length() > 0 &&
                city.getText().toString().trim().length() > 0 &&
                zipCode.getText().toString().trim().length() > 0;
        nextButton.setEnabled(isValid);
        return rootView;
    }
}
