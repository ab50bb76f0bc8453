/*
 * The helpers work straight on the app's data and screens. appDao() reopens the database through
 * its getter, installApp() registers a labelled package, and post() hands a notification to a
 * newly set up NotificationService. open() and start() take the next started intent, check its
 * target class and build that screen from it.
 */
package dravidor.notificationhistory.notisaver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import dravidor.notificationhistory.notisaver.adclass.LauncherActivity;
import dravidor.notificationhistory.notisaver.database.AppDao;
import dravidor.notificationhistory.notisaver.database.AppDatabase;
import dravidor.notificationhistory.notisaver.service.NotificationService;
import dravidor.notificationhistory.notisaver.utils.RXEventBusUtils;

/**
 * Base of the tests: each starts the app from its launcher with a new database and event bus.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startApp() throws Exception {
        // The database is closed before its reference is dropped, so getAppDatabase opens a fresh
        // one for this test's application.
        clear(AppDatabase.class, "INSTANCE");
        clear(RXEventBusUtils.class, "mInstance");
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // Without this, intents the launcher started would be read by the test's first open() or
        // click().
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /**
     * The field must be static, since it is read and written with a null target; only an
     * AppDatabase value is closed, and any other value is just cleared.
     */
    private static void clear(Class<?> singleton, String field) throws Exception {
        Field instance = singleton.getDeclaredField(field);
        instance.setAccessible(true);
        if (instance.get(null) instanceof AppDatabase) ((AppDatabase) instance.get(null)).close();
        instance.set(null, null);
    }

    static AppDao appDao() {
        return AppDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).appDao();
    }

    static void installApp(String packageName, String label) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageName;
        // The label goes into nonLocalizedLabel, so it is what the package manager reports as the
        // app's name, for example App A.
        packageInfo.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(packageInfo);
    }

    static void post(String packageName, String title, String text, long postTime) {
        Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication(), "channel")
                .setContentTitle(title).setContentText(text).setSmallIcon(android.R.drawable.ic_dialog_info).build();
        // The service is called directly with id 1, no tag, uid 0, the current user and the given
        // post time; the text may be null.
        Robolectric.setupService(NotificationService.class).onNotificationPosted(new StatusBarNotification(
                packageName, packageName, 1, null, 0, 0, notification, Process.myUserHandle(), null, postTime));
    }

    /** Starts the screen that the activity opened last, as Android would. */
    static <T extends Activity> T open(Activity from, Class<T> expected) {
        return start(from, expected).get();
    }

    /** As open, but hands back the controller that moves the screen through its lifecycle. */
    static <T extends Activity> ActivityController<T> start(Activity from, Class<T> expected) {
        ShadowLooper.idleMainLooper();
        // This is null when nothing was started, and the next line then fails with a
        // NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(expected.getName()))
            throw new AssertionError("opened " + intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup();
    }
}
