// Stand-in for Meta Audience Network (com.facebook.ads; no registry serves it): a load error.
package com.facebook.ads;

public class AdError {
    /** The SDK's code of a load that found no ad. */
    public static final int NO_FILL_ERROR_CODE = 1001;

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
