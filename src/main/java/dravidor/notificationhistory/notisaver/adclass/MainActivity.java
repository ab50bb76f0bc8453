/*
 * Home screen of the app. onCreate switches to fullscreen, asks for storage permissions on API 23
 * and up, builds a loading dialog, preloads a Facebook and an AdMob interstitial, puts a native ad
 * into fb_nativead and wires six click targets. The start button shows the dialog and loads a
 * separate Facebook interstitial. The notification-history MainActivity held in the intent field
 * is started only from that ad's dismiss or error callback. Ad unit ids, flags and the more-apps
 * link are read from the static LauncherActivity.adModel, starting in onCreate, so it has to be
 * set before this screen opens.
 */
package dravidor.notificationhistory.notisaver.adclass;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dravidor.notificationhistory.notisaver.R;

public class MainActivity extends Activity implements View.OnClickListener {

    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult, so results for any
     * other code go to super.
     */
    private static final int REQ_CODE = 1;
    private ImageView iv_start, iv_mywork, iv_share;
    private TextView txt_rateus, txt_policy, txt_moreapps;
    /**
     * Set by the start click and read later by the interstitial callbacks; the share case declares
     * a local of the same name that hides this field.
     */
    private Intent intent;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Shown by the start click and dismissed by whichever ad callback of the per-click
     * interstitial fires first.
     */
    private ProgressDialog dialogAd;
    /**
     * The per-click Facebook interstitial, separate from the preloaded interstitialAdFB below.
     */
    private InterstitialAd interstitialAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, otherwise the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main1);


        // Runtime permission requests only exist from API 23; on older releases storage access is
        // granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkMultiplePermissions();
        }

        dialogAd = new ProgressDialog(MainActivity.this);
        dialogAd.setMessage("Ads Loading Please Wait....");

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);


        // Preloads both interstitials now so they may be ready when showFBAds or showAdMobAds is
        // called.
        LoadAds();

        FrameLayout frameLayout = findViewById(R.id.fb_nativead);
        MyApplication.showFBNativeAdsplash(this, frameLayout);


        inIT();
    }

    private void inIT() {
        iv_start = findViewById(R.id.iv_start);
        iv_mywork = findViewById(R.id.iv_mywork);
        iv_share = findViewById(R.id.iv_share);
        txt_rateus = findViewById(R.id.txt_rateus);
        txt_policy = findViewById(R.id.txt_policy);
        txt_moreapps = findViewById(R.id.txt_moreapps);

        iv_start.setOnClickListener(this);
        iv_mywork.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        txt_rateus.setOnClickListener(this);
        txt_policy.setOnClickListener(this);
        txt_moreapps.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_start:
                // Covers the wait while loadIntersititalFbAds fetches an ad.
                dialogAd.show();
                intent = new Intent(this, dravidor.notificationhistory.notisaver.activities.MainActivity.class);

                // No startActivity here: navigation happens only inside that method's listener,
                // after the ad is dismissed or fails to load.
                loadIntersititalFbAds();

                break;


            case R.id.iv_share:
                // Decodes the launcher art and writes it as image.png in the external cache dir,
                // replacing the file written by any earlier share.
                Bitmap myBitmap = BitmapFactory.decodeResource(
                        getResources(), R.mipmap.ic_launcher_foreground);
                File myFile = new File(getExternalCacheDir() + "/" + "image.png");
                try {
                    FileOutputStream out = new FileOutputStream(myFile);
                    myBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    // Any write failure is rethrown unchecked, so the share intent is never built
                    // and the exception leaves onClick.
                    throw new RuntimeException(e);
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                String appUrl = "https://play.google.com/store/apps/details?id=" + getPackageName();
                intent.putExtra(Intent.EXTRA_TEXT, appUrl);
                // From API 23 a content URI is built through FileProvider, and the authority
                // string must match the provider entry in the manifest; older releases get a plain
                // file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    urishare = FileProvider.getUriForFile(this, "dravidor.notificationhistory.notisaver.provider",
                            myFile);
                } else {
                    urishare = Uri.fromFile(myFile);
                }
                intent.putExtra(Intent.EXTRA_STREAM, urishare);
                startActivity(Intent.createChooser(intent, "Share Image using"));
                break;

            case R.id.txt_rateus:
                final String packageName = getPackageName();
                // Opens the store page over https, so a browser can also handle it; the toast
                // appears only when no app at all accepts the intent.
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.txt_policy:
                startActivity(new Intent(MainActivity.this, PolicyActivity.class));
                overridePendingTransition(R.anim.from_right_in, R.anim.from_left_out);
                break;

            case R.id.txt_moreapps:

                // The link comes from adModel and is opened only when Constant.CheckNet reports a
                // connection.
                if (Constant.CheckNet(MainActivity.this)) {
                    Uri moreAppsUri = Uri.parse(LauncherActivity.adModel.getMoreapp());
                    final Intent goToMoreApps = new Intent(Intent.ACTION_VIEW, moreAppsUri);
                    try {
                        startActivity(goToMoreApps);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(MainActivity.this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    /**
     * Collects the storage permissions that are not yet granted and asks for all of them in one
     * system dialog; nothing is requested when both are already held.
     */
    private void checkMultiplePermissions() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionsToRequest = new ArrayList<>();
            List<String> listPermissionsNeeded = new ArrayList<>();
            if (!addPermission(permissionsToRequest, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                listPermissionsNeeded.add("Write Storage");
            if (!addPermission(permissionsToRequest, Manifest.permission.READ_EXTERNAL_STORAGE))
                listPermissionsNeeded.add("Read Storage");
            if (permissionsToRequest.size() > 0) {
                requestPermissions(permissionsToRequest.toArray(new String[permissionsToRequest.size()]),
                        REQ_CODE);
            }
        }

    }

    /**
     * Adds the permission to the list when it is not granted. Returns false when it is missing and
     * no rationale should be shown, as on a first request or after "don't ask again", and true
     * when it is granted or the API is below 23. For example, a first-time WRITE check adds it to
     * the list and returns false.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
                if (!shouldShowRequestPermissionRationale(permission)) return false;
            }
        }
        return true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {

            case REQ_CODE:

                // The defaults are PERMISSION_GRANTED. A permission missing from
                // the result arrays, for example after a cancelled request with empty arrays,
                // therefore counts as granted.
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // The two arrays are parallel, so index i pairs a permission with its result and
                // overwrites the default.
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }

                // If either permission is refused, the toast explains why and the screen closes.
                // Example: READ granted and WRITE denied reaches finish().
                if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Toast.makeText(getApplicationContext(), "My App cannot run without Storage Permissions.\nRelaunch My App or allow permissions in Applications Settings", Toast.LENGTH_LONG).show();
                        finish();
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Uri of the most recent shared image, reassigned on every share.
     */
    private Uri urishare;

    @Override
    public void onBackPressed() {
        // Back opens the exit screen instead of closing this one; this activity stays beneath it,
        // so "no" there returns here.
        startActivity(new Intent(MainActivity.this, FinishActivity.class));
        MainActivity.this.overridePendingTransition(R.anim.from_left_in, R.anim.from_right_out);
    }


    /**
     * Preloaded interstitials, each reloaded from its close callback so one can be ready for the
     * next show.
     */
    private InterstitialAd interstitialAdFB;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAdMob;

    /**
     * Each init has to run before its load, because the load methods do nothing while their ad
     * object is still null.
     */
    private void LoadAds() {

        initFBFullAd();
        loadFBAd();
        initAdmobFullAd(this);
        loadAdmobAd();


    }

    /**
     * Uses Facebook when isfbEnable is 1 and falls back to AdMob otherwise; showAdMobAds mirrors
     * this with isAdmobEnable. Neither shows anything if the chosen ad has not loaded.
     */
    private void showFBAds() {

        if (LauncherActivity.adModel.getIsfbEnable() == 1) {
            showFBInterstitial();
        } else {
            showAdmobInterstitial();
        }

    }

    private void showAdMobAds() {

        if (LauncherActivity.adModel.getIsAdmobEnable() == 1) {
            showAdmobInterstitial();
        } else {
            showFBInterstitial();
        }

    }

    //---------------------------------------- FB fullad code -------------------------------------------------
    private void initFBFullAd() {

        // Keeps an already loaded ad instead of replacing it with a new, empty object.
        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
            return;
        }
        interstitialAdFB = new InterstitialAd(this, LauncherActivity.adModel.getFbInter());

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Starts loading the next ad once the current one is closed.
                loadFBAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                Bundle bundle = new Bundle();
                bundle.putString("adid", "" + LauncherActivity.adModel.getFbInter());
                mFirebaseAnalytics.logEvent("FbInterLoaded", bundle);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        interstitialAdFB.setAdListener(interstitialAdListener);
    }

    private void loadFBAd() {
        // The isAdLoaded check skips a second load of a ready ad, and the loading event is logged
        // only when a load really starts.
        if (interstitialAdFB != null && !interstitialAdFB.isAdLoaded()) {
            Bundle bundle = new Bundle();
            bundle.putString("adid", "" + LauncherActivity.adModel.getFbInter());
            mFirebaseAnalytics.logEvent("FBInterLoading", bundle);
            interstitialAdFB.loadAd();
        }
    }

    private void showFBInterstitial() {
        // When the ad is not loaded this is a no-op; there is no fallback to AdMob here.
        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
            Bundle bundle = new Bundle();
            bundle.putString("adid", "" + LauncherActivity.adModel.getFbInter());
            mFirebaseAnalytics.logEvent("FBInterShow", bundle);
            interstitialAdFB.show();
        }
    }


    //---------------------------------------- Admob fullad code -------------------------------------------------
    private void initAdmobFullAd(Context context) {
        // Builds the AdMob interstitial with the unit id from adModel; loading happens separately
        // in loadAdmobAd.
        mInterstitialAdMob = new com.google.android.gms.ads.InterstitialAd(context);
        mInterstitialAdMob.setAdUnitId(LauncherActivity.adModel.getAdMobInter());
        mInterstitialAdMob.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Bundle bundle = new Bundle();
                bundle.putString("adid", "" + LauncherActivity.adModel.getAdMobInter());
                mFirebaseAnalytics.logEvent("AdMobInterLoaded", bundle);

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }


            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
                // Closing the ad triggers the next load, and loadAdmobAd's isLoaded check prevents
                // overlapping requests.
                loadAdmobAd();
            }
        });
    }

    private void loadAdmobAd() {
        if (mInterstitialAdMob != null && !mInterstitialAdMob.isLoaded()) {
            Bundle bundle = new Bundle();
            bundle.putString("adid", "" + LauncherActivity.adModel.getAdMobInter());
            mFirebaseAnalytics.logEvent("AdMobInterLoading", bundle);
            mInterstitialAdMob.loadAd(new AdRequest.Builder().build());
        }
    }

    private void showAdmobInterstitial() {
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            Bundle bundle = new Bundle();
            bundle.putString("adid", "" + LauncherActivity.adModel.getAdMobInter());
            mFirebaseAnalytics.logEvent("AdMobInterShow", bundle);
            mInterstitialAdMob.show();
        }
    }

    /**
     * Creates a fresh ad object on every start click. Trace: the click shows the dialog, then
     * onAdLoaded dismisses it and shows the ad, and closing the ad fires onInterstitialDismissed,
     * which starts the intent. On failure, onError dismisses the dialog and starts the intent
     * directly.
     */
    private void loadIntersititalFbAds() {
        // Instantiate an InterstitialAd object.
        interstitialAds = new InterstitialAd(this, LauncherActivity.adModel.getFbInter());

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("hello", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                if (dialogAd.isShowing()) {
                    dialogAd.dismiss();
                }
                startActivity(intent);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback

                Log.e("hello", "Interstitial ad failed to load: " + adError.getErrorMessage());
                if (dialogAd.isShowing()) {
                    dialogAd.dismiss();
                }
                // A failed load still moves the user on, just without an ad.
                startActivity(intent);
                Bundle bundle = new Bundle();
                bundle.putString("adid", "" + LauncherActivity.adModel.getFbInter());
                mFirebaseAnalytics.logEvent("FbInterError", bundle);

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("hello", "Interstitial ad is loaded and ready to be displayed!");
                if (dialogAd.isShowing()) {
                    dialogAd.dismiss();
                }
                // Shows as soon as the ad arrives; navigation waits for the user to close it.
                interstitialAds.show();
                Bundle bundle = new Bundle();
                bundle.putString("adid", "" + LauncherActivity.adModel.getFbInter());
                mFirebaseAnalytics.logEvent("FbInterLoaded", bundle);

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("hello", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("hello", "Interstitial ad impression logged!");
            }
        };
        // The listener is attached before loadAd so no callback from the load is missed.
        interstitialAds.setAdListener(interstitialAdListener);
        interstitialAds.loadAd();
        Bundle bundle = new Bundle();
        bundle.putString("adid", "" + LauncherActivity.adModel.getFbInter());
        mFirebaseAnalytics.logEvent("FbInterLoading", bundle);
    }
}
