/*
 * The dialog is built with the user's choice, the right answer and the category. onAttach resolves
 * the host, onCreateView inflates the binding, and onViewCreated judges the answer, sets the
 * picture and text, and reports the verdict as soon as the view is built, before either button is
 * pressed. Both buttons call the host first and then dismiss, so the host learns what to do next
 * only from them.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.selrolix.thankyougettopup.R;

import app.binding.CoinWinDialogBinding;

/**
 * The verdict on a quiz answer. On opening it tells the host whether the choice was right
 * (onRightAnswer, paying the question's coins) or wrong (onWrongAnswer, costing a heart); then
 * continue asks for the next question and quit leaves the quiz.
 */
public final class AnswerResultDialogFragment extends DialogFragment {
    private final String choice;
    private final String answer;
    private final String category;
    private DialogEventListener listener;
    private CoinWinDialogBinding binding;

    public AnswerResultDialogFragment(String choice, String answer, String category) {
        this.choice = choice;
        this.answer = answer;
        this.category = category;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
        // Back and outside taps cannot close the dialog, so the user has to choose continue or
        // quit and the host always hears which one.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CoinWinDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The comparison ignores case, so a choice of "paris" against the answer "Paris" counts as
        // right.
        if (choice.equalsIgnoreCase(answer)) {
            binding.winnerImage.setImageResource(R.drawable.coin);
            binding.winnerText.setText(getString(R.string.jawabanbenar, category));
            listener.onRightAnswer();
        } else {
            binding.winnerImage.setImageResource(R.drawable.losecoin);
            // The wrong-answer text shows the correct answer, where the right-answer text above
            // shows the category.
            binding.winnerText.setText(getString(R.string.jawabansalah, answer));
            listener.onWrongAnswer();
        }
        binding.continueButton.setOnClickListener(it -> {
            listener.onNextQuestion();
            dismiss();
        });
        binding.quitButton.setOnClickListener(it -> {
            listener.onQuit();
            dismiss();
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws IllegalStateException unless the Activity implements DialogEventListener; the
        // listener must be set here because onViewCreated calls it straight away.
        listener = DialogHost.require(context, DialogEventListener.class);
    }
}
