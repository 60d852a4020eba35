package app.dialog;

/**
 * Host callbacks of the quiz answer dialog: a right answer (onRightAnswer) or a wrong one
 * (onWrongAnswer) when it opens, then the next question (onNextQuestion) or leaving the quiz
 * (onQuit).
 */
public interface DialogEventListener {
    /**
     * Each verdict fires exactly one of onRightAnswer and onWrongAnswer.
     */
    void onNextQuestion();

    void onQuit();

    void onRightAnswer();

    void onWrongAnswer();
}
