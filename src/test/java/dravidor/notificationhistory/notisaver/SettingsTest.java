/*
 * Checks the two per-app lists of SettingsActivity: the save list decides whether an app's
 * notifications are stored, and the show list whether a stored app appears in the history.
 * switchA() builds a new settings screen on each call, so the switch state it reads comes from the
 * database, and then flips app A's switch.
 */
package dravidor.notificationhistory.notisaver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import dravidor.notificationhistory.notisaver.activities.MainActivity;
import dravidor.notificationhistory.notisaver.activities.SettingsActivity;

public class SettingsTest extends AppTest {

    /** Sets app A's switch in the given list of the settings screen (A is the first row). */
    private static void switchA(int list, boolean on) {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView apps = settings.findViewById(list);
        Switch appA = apps.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sw_change_state);
        assertEquals(!on, appA.isChecked());
        appA.setChecked(on);
    }

    private static int saved(String packageName) {
        return appDao().getNotifs(packageName).size();
    }

    @Test
    public void saveOffStopsSavingThatAppOnly() {
        installApp("com.example.a", "App A");
        installApp("com.example.b", "App B");
        switchA(R.id.recyclerSaveApps, false);
        // Only A's save flag drops to 0, while B's stays at 1.
        assertEquals(0, appDao().getByPackage("com.example.a").getIsAccessNotif());
        assertEquals(1, appDao().getByPackage("com.example.b").getIsAccessNotif());
        post("com.example.a", "From A", "not saved", 1);
        post("com.example.b", "From B", "saved", 2);
        // The post at time 1 from A is dropped, and the post at time 2 from B is kept.
        assertEquals(0, saved("com.example.a"));
        assertEquals(1, saved("com.example.b"));
        switchA(R.id.recyclerSaveApps, true);
        post("com.example.a", "From A", "saved", 3);
        assertEquals(1, saved("com.example.a"));
    }

    @Test
    public void showOffHidesThatAppFromTheHistory() {
        installApp("com.example.a", "App A");
        installApp("com.example.b", "App B");
        post("com.example.a", "From A", "hello", 1);
        post("com.example.b", "From B", "hello", 2);
        // Hiding an app does not delete anything: A keeps its saved notification, and only B's
        // read info is listed.
        switchA(R.id.recyclerShowApps, false);
        assertEquals(0, appDao().getByPackage("com.example.a").getIsShowNotif());
        assertEquals(1, appDao().getPkgReadInfo().size());
        assertEquals(1, saved("com.example.a"));
        switchA(R.id.recyclerShowApps, true);
        // With show turned back on, a new history screen lists both apps again.
        RecyclerView history = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.recyclerPkgRead);
        assertEquals(2, history.getAdapter().getItemCount());
    }
}
