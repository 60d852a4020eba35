/*
 * Shows a single continue button that asks the listener for the screen after questionIndex, which
 * onCreate reads from the "index" argument.
 */
package app.offers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.selrolix.thankyougettopup.R;

public class ContinueFragment extends BaseFragment {
    public ContinueFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, questionIndex keeps the value inherited from BaseFragment, and
            // the button reports that value instead.
            questionIndex = getArguments().getInt("index");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_continue, container, false);

        Button continueButton = (Button) v.findViewById(R.id.continueButton);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.showNext(questionIndex);
            }
        });
        return v;
    }
}
