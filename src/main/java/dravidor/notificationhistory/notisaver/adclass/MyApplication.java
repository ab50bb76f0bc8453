/*
 * Static ad helpers on the Application class. showAdBanner builds a banner in code, adds it to the
 * given container and requests an ad. The two native-ad helpers differ only in the placement
 * string resource they pass to showFBNativeAd. No helper keeps a reference to its ad; each call
 * creates and loads a new ad object.
 */
package dravidor.notificationhistory.notisaver.adclass;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import dravidor.notificationhistory.notisaver.R;

/**
 * The Application. It holds the ad helpers that the screens call, each loading its ad into the
 * view it is given.
 */
public class MyApplication extends Application {

    public static void showAdBanner(Activity activity, View view) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(activity.getString(R.string.admob_banner));
        ((ViewGroup) view).addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void showFBNativeAdsplash(Activity activity, FrameLayout frameLayout) {
        showFBNativeAd(activity, frameLayout, R.string.fb_native_splash);
    }

    public static void showFBNativeAdexit(Activity activity, FrameLayout frameLayout) {
        showFBNativeAd(activity, frameLayout, R.string.fb_native_exit);
    }

    /**
     * A loaded ad is rendered into the frame; when none loads, the frame is hidden.
     */
    private static void showFBNativeAd(Activity activity, FrameLayout frameLayout, int placementId) {
        // placementId is a string resource id, resolved here to the placement string.
        NativeAd nativeAd = new NativeAd(activity, activity.getString(placementId));
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // The frame is hidden rather than removed, so a later successful load can show it
                // again.
                frameLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Clears any earlier ad, so repeated calls leave only one rendered ad in the
                // frame.
                frameLayout.removeAllViews();
                frameLayout.addView(NativeAdView.render(activity, nativeAd));
                frameLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // Loading starts only after the listener is set, so its callbacks reach it.
        nativeAd.loadAd();
    }
}
