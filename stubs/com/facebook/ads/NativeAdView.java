// Stand-in for the Audience Network ad SDK, which no registry here serves: only what the app calls.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {
    /** The view of a loaded native ad: here an empty one, as no ad ever loads. */
    public static View render(Context context, NativeAd nativeAd) {
        return new View(context);
    }
}
