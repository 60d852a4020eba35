package listeners;

/**
 * The host of the profile question pages: the page after or before questionIndex, or a given one.
 */
public interface QuestionInteractionListener {
    void showNext(int questionIndex);

    void showPrevious(int questionIndex);

    /**
     * The tests use this to open page 11, the children's dates, and page 19, where the profile is
     * sent.
     */
    void navigateToQuestion(int questionIndex);
}
