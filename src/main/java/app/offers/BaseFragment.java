/*
 * Shared base for the question screens. It holds the question state that subclasses fill in, and
 * the host activity as a QuestionInteractionListener, which is set on attach and cleared on
 * detach. Attaching to a context that doesn't implement the listener throws. On detach, a
 * questionIndex of 20 first calls showNext.
 */
package app.offers;

import android.content.Context;

import androidx.fragment.app.Fragment;

import listeners.QuestionInteractionListener;
import util.Formatter;

import java.util.List;

public class BaseFragment extends Fragment {
    protected final String logTag = Formatter.makeTag(getClass().getSimpleName());
    protected QuestionInteractionListener listener;
    protected String questionText;
    protected List<String> answerOptions;
    protected int questionIndex;
    protected int questionListIndex;
    /**
     * Subclasses fill the %d with questionIndex - 1.
     */
    protected String questionFormat = "Question %d of 17";

    @Override
    public void onDetach() {
        super.onDetach();

        if (questionIndex == 20) {
            listener.showNext(questionIndex);
        }

        listener = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof QuestionInteractionListener) {
            listener = (QuestionInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ProfileQuestionsInteractionListener");
        }
    }
}
