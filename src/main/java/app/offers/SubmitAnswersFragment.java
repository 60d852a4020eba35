/*
 * Final step that sends the collected profile through RaltetiaClient.createUserProfile as soon as
 * its view is built, showing only a progress bar while the call runs. Success moves on through the
 * listener. Failure hides the progress bar and shows a message, an icon and one action button. The
 * button's label records what it does: go back to the previous question or send again. The
 * submitting flag makes onStop finish the host activity if it stops while a request is pending.
 */
package app.offers;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.raltetia.RaltetiaClient;
import callbacks.AnswerCallback;
import com.selrolix.thankyougettopup.R;

public class SubmitAnswersFragment extends BaseFragment {
    /**
     * True from each sendAnswers call until a callback clears it; an onFailure after detach
     * returns before clearing it.
     */
    private boolean submitting;

    private ProgressBar progressBar;
    private ImageView resultIcon;
    private TextView messageView;
    private Button actionButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Only the position is needed here, for the previous and next calls to the listener.
            questionIndex = getArguments().getInt("index");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.submit_answers_fragment, container, false);

        progressBar = view.findViewById(R.id.submitProgressBar);
        progressBar.setVisibility(View.VISIBLE);

        resultIcon = view.findViewById(R.id.submitResultIcon);

        messageView = view.findViewById(R.id.submitMessage);

        actionButton = view.findViewById(R.id.submitActionButton);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String buttonRetryText = getResources().getString(R.string.goBack);

                // The label set by onFailure decides the action: the goBack text returns to the
                // previous question, and anything else, such as the retry label, sends again.
                if (actionButton.getText().toString().equals(buttonRetryText)) {
                    // Go back to the previous question so the user can correct the answer
                    if (listener != null) {
                        listener.showPrevious(questionIndex);
                    }
                } else {
                    // Retry the same request
                    sendAnswers();
                }
            }
        });

        // The request starts each time the view is created, after all four views are found, since
        // sendAnswers touches each of them.
        sendAnswers();

        return view;
    }

    /**
     * Attempt to update server with all answers
     */
    private void sendAnswers() {
        submitting = true;
        progressBar.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.INVISIBLE);
        messageView.setVisibility(View.INVISIBLE);
        resultIcon.setVisibility(View.INVISIBLE);

        RaltetiaClient.getInstance().createUserProfile(
            getContext(),
            RaltetiaClient.appKey,
            RaltetiaClient.clientSecret,
            RaltetiaClient.userId,
            new AnswerCallback() {
                @Override
                public void onSuccess(int code, Object data) {
                    submitting = false;
                    if (listener != null) {
                        listener.showNext(questionIndex);
                    }
                }

                @Override
                public void onFailure(int code, Object data) {
                    // Fragment resources can't be read once detached, so a late failure is dropped
                    // and the views are left untouched.
                    if (!isAdded()) { // fragment no longer attached
                        return;
                    }

                    // Tested before the general 400 branch, which would otherwise catch it and
                    // show the raw server text.
                    if (code == 400 && data.toString().contains("invalid_email")) {
                        actionButton.setText(getResources().getString(R.string.goBack));
                        messageView.setText(getResources().getString(R.string.invalidEmail));
                    } else if (code == 422 || code == 400 || code == 404 || code == 409) {
                        // Removes each literal "[ " from the server text, e.g. "[ name missing"
                        // becomes "name missing".
                        String message = data.toString().replaceAll("\\[ ", "");
                        actionButton.setText(getResources().getString(R.string.goBack));
                        messageView.setText(message);
                    } else {
                        // Other errors
                        actionButton.setText(getResources().getString(R.string.retry));
                        messageView.setText(getResources().getString(R.string.submitFailed));
                    }

                    // Cleared so a later onStop no longer closes the activity.
                    submitting = false;

                    progressBar.setVisibility(View.INVISIBLE);
                    actionButton.setVisibility(View.VISIBLE);
                    messageView.setVisibility(View.VISIBLE);
                    resultIcon.setVisibility(View.VISIBLE);
                }
            }
        );
    }

    @Override
    public void onStop() {
        super.onStop();

        // Stopping while a request is pending closes the host activity.
        if (submitting) {
            getActivity().finish();
        }

        Log.d(logTag, "ProcessAnswersFragment onStop");
    }

}
