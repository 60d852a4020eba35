package app.dialog;

/**
 * Host callbacks of the quiz answer dialog: a right answer (onOpen) or a wrong one (onClose) when it
 * opens, then the next question (onDismissRequested) or leaving the quiz (onRetry2Callback).
 */
public interface DialogEventListener {
    void onDismissRequested();

    void onRetry2Callback();

    void onOpen();

    void onClose();
}
