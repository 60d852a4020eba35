/*
 * Asks for gender with two radio buttons, storing "m" or "f" in the profile when one is checked
 * and enabling Next after any click on either. A stored value prefills the matching button, and
 * this screen wires only Next, with no back button.
 */
package app.offers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import app.raltetia.RaltetiaClient;
import com.selrolix.thankyougettopup.R;

public class GenderFragment extends BaseFragment {
    private Button nextButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the question position is read; no question text or options come from arguments
        // here.
        if (getArguments() != null) {
            questionIndex = getArguments().getInt("index");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gender_fragment, container, false);
        TextView questionNumberTextView = view.findViewById(R.id.genderQuestionNumber);
        questionNumberTextView.setText(String.format(questionFormat, (questionIndex - 1)));
        nextButton = view.findViewById(R.id.genderNextButton);
        RadioButton maleButton = view.findViewById(R.id.maleButton);
        RadioButton femaleButton = view.findViewById(R.id.femaleButton);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.showNext(questionIndex);
            }
        });

        // Shared by both buttons; it reads the checked state after the click and writes only when
        // that state is true.
        View.OnClickListener onCheckedListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean checked = ((RadioButton) view).isChecked();
                // Check which radio button was clicked
                if (view.getId() == R.id.maleButton) {
                    if (checked) {
                        RaltetiaClient.getProfileJson().gender = "m";
                    }
                } else if (view.getId() == R.id.femaleButton) {
                    if (checked) {
                        RaltetiaClient.getProfileJson().gender = "f";
                    }
                }
                // Enabled regardless of which button was clicked or of its state.
                nextButton.setEnabled(true);
            }
        };
        maleButton.setOnClickListener(onCheckedListener);
        femaleButton.setOnClickListener(onCheckedListener);

        //prefill data
        if (RaltetiaClient.getProfileJson().gender != null) {
            if (RaltetiaClient.getProfileJson().gender.equals("m")) {
                // setChecked does not trigger the click listener, so prefilling does not rewrite
                // the profile.
                maleButton.setChecked(true);
            } else if (RaltetiaClient.getProfileJson().gender.equals("f")) {
                femaleButton.setChecked(true);
            }
            // Reached for any non-null stored value, so a value other than "m" or "f" checks
            // neither button yet still enables Next.
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }

        return view;
    }
}
