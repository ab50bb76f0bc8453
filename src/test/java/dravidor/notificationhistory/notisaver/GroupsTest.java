/*
 * Exercises group editing: EditGroupActivity adds groups through a dialog and opens
 * AppPickerActivity for one of them, whose per-app switches and all-apps switch write group-app
 * rows. openWorkGroup() installs three apps, adds a blank group and a named one, expects only the
 * named one to be listed and opens its picker. Both screens are kept in fields for later lifecycle
 * calls and results. rows() counts the stored rows of the first group, which is the only one.
 */
package dravidor.notificationhistory.notisaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import dravidor.notificationhistory.notisaver.activities.AppPickerActivity;
import dravidor.notificationhistory.notisaver.activities.EditGroupActivity;
import dravidor.notificationhistory.notisaver.database.AppDatabase;
import dravidor.notificationhistory.notisaver.database.GroupAppDao;
import dravidor.notificationhistory.notisaver.database.GroupInfo;

public class GroupsTest extends AppTest {
    private EditGroupActivity editGroup;
    private ActivityController<AppPickerActivity> pickerScreen;

    private AppPickerActivity openWorkGroup() {
        installApp("com.example.a", "App A");
        installApp("com.example.b", "App B");
        installApp("com.example.c", "App C");
        editGroup = Robolectric.buildActivity(EditGroupActivity.class).setup().get();
        // A name made only of spaces must be refused, so after both adds the list holds just Work.
        addGroup("  ");
        addGroup("Work");
        ListView groups = editGroup.findViewById(R.id.lv_groups);
        assertEquals(1, groups.getCount());
        shadowOf(groups).performItemClick(0);
        pickerScreen = start(editGroup, AppPickerActivity.class);
        return pickerScreen.get();
    }

    /**
     * The dialog's view is the EditText itself; the positive button saves the name, and idling
     * lets posted work finish.
     */
    private void addGroup(String name) {
        editGroup.findViewById(R.id.btn_add_group).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Idling lets the list lay out first, because a row that is not laid out has no view holder
     * and fails here.
     */
    private static Switch appSwitch(AppPickerActivity picker, int row) {
        ShadowLooper.idleMainLooper();
        RecyclerView apps = picker.findViewById(R.id.recyclerAppListAppPicker);
        return apps.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.sw_change_state);
    }

    private static int rows() {
        GroupAppDao groupAppDao = AppDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).groupAppDao();
        // get(0) fails if no group exists, and openWorkGroup leaves exactly one.
        return groupAppDao.getCount(groupAppDao.getAllGroups().get(0).getGroupId());
    }

    @Test
    public void aNamedGroupOpensInThePicker() {
        AppPickerActivity picker = openWorkGroup();
        // The picker receives the chosen group as a serializable extra named data.
        assertEquals("Work", ((GroupInfo) picker.getIntent().getSerializableExtra("data")).getGroupName());
        RecyclerView apps = picker.findViewById(R.id.recyclerAppListAppPicker);
        assertEquals(3, apps.getAdapter().getItemCount());
        for (int row = 0; row < 3; row++) assertFalse(appSwitch(picker, row).isChecked());
        assertFalse(((Switch) picker.findViewById(R.id.switchAllAppsAppPicker)).isChecked());
    }

    @Test
    public void eachAppSwitchKeepsItsRowAndTheAllAppsSwitchFollows() {
        AppPickerActivity picker = openWorkGroup();
        Switch allApps = picker.findViewById(R.id.switchAllAppsAppPicker);
        // Trace: turning rows 0 and 1 on gives 2 rows; row 2 on gives 3 and turns all-apps on; row
        // 0 off drops the count to 2 and turns all-apps off.
        appSwitch(picker, 0).setChecked(true);
        appSwitch(picker, 1).setChecked(true);
        assertEquals(2, rows());
        appSwitch(picker, 2).setChecked(true);
        assertTrue(allApps.isChecked());
        assertEquals(3, rows());
        appSwitch(picker, 0).setChecked(false);
        assertFalse(allApps.isChecked());
        assertEquals(2, rows());

        // A full stop and resume cycle must keep the switches wired, so turning row 1 off
        // afterwards still removes its row and leaves 1.
        pickerScreen.pause().stop().restart().start().resume();
        appSwitch(picker, 1).setChecked(false);
        assertEquals(1, rows());

        // A new picker for the same group rebuilds its switches from the stored rows, so only row
        // 2 shows as on.
        picker = Robolectric.buildActivity(AppPickerActivity.class, picker.getIntent()).setup().get();
        assertFalse(appSwitch(picker, 0).isChecked());
        assertFalse(appSwitch(picker, 1).isChecked());
        assertTrue(appSwitch(picker, 2).isChecked());
    }

    @Test
    public void theAllAppsSwitchAddsAndRemovesEveryApp() {
        AppPickerActivity picker = openWorkGroup();
        Switch allApps = picker.findViewById(R.id.switchAllAppsAppPicker);
        allApps.setChecked(true);
        assertEquals(3, rows());
        for (int row = 0; row < 3; row++) assertTrue(appSwitch(picker, row).isChecked());
        // Turning all-apps off empties the group, taking the count from 3 rows down to 0.
        allApps.setChecked(false);
        assertEquals(0, rows());
        allApps.setChecked(true);
        // Back returns RESULT_OK, and once that result reaches the group screen the row must read
        // as the name with its app count, Work (3).
        picker.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(editGroup).receiveResult(picker.getIntent(), Activity.RESULT_OK, null);
        assertEquals("Work (3)", ((ListView) editGroup.findViewById(R.id.lv_groups)).getItemAtPosition(0));
    }
}
