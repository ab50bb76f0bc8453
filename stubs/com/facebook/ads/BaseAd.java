// Stand-in for the Audience Network ad SDK, which no registry here serves: only what the app calls.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** A load reports "no fill" to the listener on the main thread, as a failed request would. */
abstract class BaseAd implements Ad {
    private AdListener mListener;

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener != null) mListener.onError(this, AdError.NO_FILL);
        });
    }
}
