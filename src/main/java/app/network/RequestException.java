package app.network;

import u6.d0_2;

public class RequestException extends Exception {
    /**
     * Stays 0 until setStatusCode is called; none of the constructors set it.
     */
    private int statusCode = 0;
    private String errorType;
    private String errorMessage;
    private d0_2 response;

    public RequestException() {
        super();
    }

    public RequestException(Throwable cause) {
        super(cause);
    }

    public RequestException(d0_2 response) {
        this.response = response;
    }

    public String getErrorMessage() { return errorMessage;  }

    public d0_2 getResponse() {
        return response;
    }

    /**
     * Same as setErrorType with "requestCancelledError"; a later setErrorType call overwrites it.
     */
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
