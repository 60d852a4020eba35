/*
 * Shows the start screen of the sequence: one start button asks the listener for the screen after
 * questionIndex, which onCreate reads from the "index" argument.
 */
package app.offers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.selrolix.thankyougettopup.R;

public class IntroFragment extends BaseFragment {
    public IntroFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            questionIndex = getArguments().getInt("index");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_intro, container, false);

        Button start = (Button) v.findViewById(R.id.introStart);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the question screens, this one has no back button and no answer to save,
                // so it never disables its button.
                listener.showNext(questionIndex);
            }
        });
        return v;
    }
}
