package app.dialog;

/**
 * Host callback of the quiz's one-button dialogs: the round is over.
 */
public interface OkListener {
    /**
     * Fired both when the hearts run out and when the round's questions are used up.
     */
    void onOk();
}
