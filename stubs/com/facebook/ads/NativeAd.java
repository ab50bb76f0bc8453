// Stand-in for the Audience Network ad SDK, which no registry here serves: only what the app calls.
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends BaseAd {
    public NativeAd(Context context, String placementId) {
    }
}
