/*
 * Checked exception carrying the details of a failed request: an optional okhttp Response, a
 * status code, and an error type and message set after construction through setters.
 * setRequestCancelled marks a cancellation by setting the error type to a fixed string.
 */
package app.network;

import okhttp3.Response;

public class RequestException extends Exception {
    /**
     * 0 means no status code has been set.
     */
    private int statusCode = 0;
    private String errorType;
    private String errorMessage;
    private Response response;

    public RequestException() {
        super();
    }

    public RequestException(Throwable cause) {
        super(cause);
    }

    /**
     * Only the response is kept; the status code, type and message stay unset until their setters
     * are called.
     */
    public RequestException(Response response) {
        this.response = response;
    }

    public String getErrorMessage() { return errorMessage;  }

    public int getStatusCode() {
        return statusCode;
    }

    public String getErrorType() {
        return errorType;
    }

    public Response getResponse() {
        return response;
    }

    public void setRequestCancelled() {
        this.errorType = "requestCancelledError";
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;

    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }
}
