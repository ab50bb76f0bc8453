/*
 * Drives the ad home screen of the adclass package, starting every test from LauncherActivity.
 * adHome() expects the launcher to finish itself, starts the screen it opened and empties the
 * started-activity queue, so that click() returns only what a tap starts. click() taps a view,
 * idles the main looper so posted work runs, and returns the next started intent, or null if
 * nothing was started.
 */
package dravidor.notificationhistory.notisaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import dravidor.notificationhistory.notisaver.adclass.FinishActivity;
import dravidor.notificationhistory.notisaver.adclass.LauncherActivity;
import dravidor.notificationhistory.notisaver.adclass.MainActivity;
import dravidor.notificationhistory.notisaver.adclass.PolicyActivity;

public class AdHomeTest extends AppTest {
    /**
     * Both the share text and the rate-us view intent are expected to carry exactly this store
     * page of the package.
     */
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=dravidor.notificationhistory.notisaver";

    private MainActivity adHome() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertTrue(launcher.isFinishing());
        MainActivity adHome = open(launcher, MainActivity.class);
        shadowOf(adHome).clearNextStartedActivities();
        return adHome;
    }

    private Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherOpensAdHomeWithItsButtons() {
        MainActivity adHome = adHome();
        // LauncherActivity.adModel is static and is filled by the launcher run; its interstitial
        // id must match the app's string resource.
        assertEquals(adHome.getString(R.string.fb_inter), LauncherActivity.adModel.getFbInter());
        assertEquals("Rate Us", ((TextView) adHome.findViewById(R.id.txt_rateus)).getText().toString());
        assertEquals(View.VISIBLE, adHome.findViewById(R.id.iv_start).getVisibility());
    }

    @Test
    public void startOpensTheHistoryAfterTheAdFails() {
        MainActivity adHome = adHome();
        adHome.findViewById(R.id.iv_start).performClick();
        // Start first shows a dialog. open() then idles the main looper so posted callbacks run,
        // and by then the history screen must have been started and the dialog dismissed.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        open(adHome, dravidor.notificationhistory.notisaver.activities.MainActivity.class);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void shareSendsTheIconAndTheStoreLink() {
        MainActivity adHome = adHome();
        // The tap starts a chooser, and the actual send intent rides inside it as EXTRA_INTENT.
        Intent send = click(adHome, R.id.iv_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(STORE_LINK, send.getStringExtra(Intent.EXTRA_TEXT));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI under the app's provider authority for the external cache,
        // and the file behind it must already exist and decode as an image.
        assertEquals("content://dravidor.notificationhistory.notisaver.provider/external_cache/image.png", stream.toString());
        assertNotNull(BitmapFactory.decodeFile(new File(adHome.getExternalCacheDir(), "image.png").getPath()));
    }

    @Test
    public void rateUsOpensTheStoreOrToasts() {
        MainActivity adHome = adHome();
        Intent view = click(adHome, R.id.txt_rateus);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(STORE_LINK, view.getDataString());
        // With activity checking on, an intent that no installed activity resolves throws
        // ActivityNotFoundException, and the second tap must turn that into a toast. The first tap
        // passed only because checking is off by default.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(adHome, R.id.txt_rateus);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyPolicyShowsItsText() {
        MainActivity adHome = adHome();
        adHome.findViewById(R.id.txt_policy).performClick();
        PolicyActivity policy = open(adHome, PolicyActivity.class);
        assertTrue(shadowOf(policy.getWindow().getDecorView()).innerText().contains(policy.getString(R.string.privacy_policy)));
    }

    @Test
    public void moreAppsOpensTheLinkOnlyOnline() {
        MainActivity adHome = adHome();
        assertEquals(LauncherActivity.adModel.getMoreapp(), click(adHome, R.id.txt_moreapps).getDataString());
        ConnectivityManager manager = (ConnectivityManager) adHome.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen see itself as offline, so the tap must start
        // nothing and show a toast instead.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertEquals(null, click(adHome, R.id.txt_moreapps));
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storageDenialClosesTheAdHome() {
        MainActivity adHome = adHome();
        // The ad home requests storage permissions during setup, and the request's own array is
        // reused so the results line up with it.
        String[] asked = shadowOf(adHome).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).containsAll(Arrays.asList(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)));
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        // Request code 1 with both permissions granted leaves the screen open, while the same code
        // with the second denied must show a toast and finish it.
        adHome.onRequestPermissionsResult(1, asked, granted);
        assertFalse(adHome.isFinishing());
        adHome.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("My App cannot run without Storage Permissions."));
        assertTrue(adHome.isFinishing());
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity adHome = adHome();
        adHome.onBackPressed();
        FinishActivity exit = open(adHome, FinishActivity.class);
        // Idling lets any posted ad callback run before the native ad container is checked; with
        // no ad loaded, the container must be GONE.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, exit.findViewById(R.id.fb_nativead).getVisibility());
        // Back on the exit screen is swallowed, and only its no and yes buttons finish it, so a
        // second exit screen has to be opened for yes.
        exit.onBackPressed();
        assertFalse(exit.isFinishing());
        exit.findViewById(R.id.txt_no).performClick();
        assertTrue(exit.isFinishing());
        adHome.onBackPressed();
        exit = open(adHome, FinishActivity.class);
        exit.findViewById(R.id.txt_yes).performClick();
        assertTrue(exit.isFinishing());
    }
}
