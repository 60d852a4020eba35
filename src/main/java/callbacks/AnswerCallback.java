package callbacks;

/**
 * The result of a survey SDK request: its HTTP status and its data, or a message on failure.
 */
public interface AnswerCallback {
    void onSuccess(int statusCode, Object data);

    /**
     * data is untyped, so callers cast it to what the request returns.
     */
    void onFailure(int statusCode, Object data);
}
