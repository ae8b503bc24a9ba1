// Stand-in for the Fast Android Networking library's ANError, not the library itself: no registry
// here serves it. Written from its callers: the failure of a request, with the HTTP status (0 when
// the server was not reached) and the library's error detail.
package com.androidnetworking.error;

public class ANError extends Exception {
    private final int errorCode;
    private final String errorDetail;

    public ANError(int errorCode, String errorDetail, Throwable cause) {
        super(errorDetail, cause);
        this.errorCode = errorCode;
        this.errorDetail = errorDetail;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** "connectionError" when the server was not reached, "responseFromServerError" otherwise. */
    public String getErrorDetail() {
        return errorDetail;
    }
}
