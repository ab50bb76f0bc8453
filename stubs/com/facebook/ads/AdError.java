// Stand-in for the Audience Network ad SDK, which no registry here serves: only what the app calls.
package com.facebook.ads;

public class AdError {
    /** What every load reports here: no ad server answers. */
    public static final AdError NO_FILL = new AdError("No fill");

    private final String mErrorMessage;

    public AdError(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
