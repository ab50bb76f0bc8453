/*
 * Checks the history side of the app: how ChooserActivity routes by notification-access state, the
 * per-app list that MainActivity builds from posted notifications, and what each entry of its
 * navigation drawer starts. texts() joins a row's app name, count and notification text with
 * spaces, so a whole row is compared at once.
 */
package dravidor.notificationhistory.notisaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import dravidor.notificationhistory.notisaver.activities.ChooserActivity;
import dravidor.notificationhistory.notisaver.activities.EditGroupActivity;
import dravidor.notificationhistory.notisaver.activities.MainActivity;
import dravidor.notificationhistory.notisaver.activities.SettingsActivity;
import dravidor.notificationhistory.notisaver.adclass.PolicyActivity;
import dravidor.notificationhistory.notisaver.service.NotificationService;

public class HistoryTest extends AppTest {

    @Test
    public void chooserAsksForAccessOrRebindsThenOpensTheHistory() {
        ChooserActivity chooser = Robolectric.buildActivity(ChooserActivity.class).setup().get();
        // Without access, the chooser starts the history screen first, then the listener settings
        // screen, and finishes itself.
        open(chooser, MainActivity.class);
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(chooser).getNextStartedActivity().getAction());
        assertTrue(chooser.isFinishing());

        // This secure setting lists the enabled listeners as flattened component names, and
        // putting the service there makes access look granted.
        Settings.Secure.putString(chooser.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(chooser, NotificationService.class).flattenToString());
        chooser = Robolectric.buildActivity(ChooserActivity.class).setup().get();
        open(chooser, MainActivity.class);
        // With access already granted, nothing is started after the history screen.
        assertNull(shadowOf(chooser).getNextStartedActivity());
    }

    @Test
    public void savedNotificationsShowPerApp() {
        installApp("com.example.a", "App A");
        installApp("com.example.b", "App B");
        post("com.example.a", "Hello", "first", 1000);
        post("com.example.b", "News", "today", 1500);
        // A null text is allowed and is still saved, which makes three saved notifications in all.
        post("com.example.a", "No text", null, 2000);
        assertEquals(3, appDao().getNotifs("com.example.a").size() + appDao().getNotifs("com.example.b").size());

        MainActivity history = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets the list load and lay out before its rows are read.
        ShadowLooper.idleMainLooper();
        RecyclerView rows = history.findViewById(R.id.recyclerPkgRead);
        assertEquals(2, rows.getAdapter().getItemCount());
        // App A's row shows its label, the count 2, then its notifications newest first as title:
        // text, one per line, and the null text leaves only the colon and a space. Trace: No text
        // at time 2000 comes before Hello at time 1000.
        assertEquals("App A 2 No text: \nHello: first", texts(rows, 0));
        assertEquals("App B 1 News: today", texts(rows, 1));
    }

    private static String texts(RecyclerView rows, int row) {
        android.view.View item = rows.findViewHolderForAdapterPosition(row).itemView;
        return ((TextView) item.findViewById(R.id.tv_app_name)).getText() + " "
                + ((TextView) item.findViewById(R.id.tv_unread_count)).getText() + " "
                + ((TextView) item.findViewById(R.id.tv_notifications)).getText();
    }

    @Test
    public void eachDrawerEntryDoesItsThing() {
        MainActivity history = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView drawer = history.findViewById(R.id.lv_nav_drawer);
        // There are five entries, by position: groups, settings, share, rate and privacy policy.
        assertEquals(5, drawer.getCount());
        shadowOf(drawer).performItemClick(0);
        assertEquals(EditGroupActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
        shadowOf(drawer).performItemClick(1);
        assertEquals(SettingsActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
        shadowOf(drawer).performItemClick(2);
        // Share starts a chooser, and the send intent inside it carries the store link, which is
        // built here from the package name.
        Intent share = shadowOf(history).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String storeLink = "https://play.google.com/store/apps/details?id=" + history.getPackageName();
        assertEquals(storeLink, share.getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(drawer).performItemClick(3);
        // Rate starts a view intent on the same link.
        assertEquals(storeLink, shadowOf(history).getNextStartedActivity().getDataString());
        shadowOf(drawer).performItemClick(4);
        assertEquals(PolicyActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
    }
}
