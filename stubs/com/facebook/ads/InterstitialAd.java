// Stand-in for the Audience Network ad SDK, which no registry here serves: only what the app calls.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends BaseAd {
    public InterstitialAd(Context context, String placementId) {
    }

    /** No load succeeds here, so no ad is ever ready. */
    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
