/*
 * Manages app groups kept in the database. onCreate syncs the installed apps, wires up the list
 * and the add button, and then calls loadGroups. loadGroups reads every GroupInfo and builds one
 * label per group from its name and its GroupAppJunction count. Tapping a row hands that GroupInfo
 * to AppPickerActivity, and a RESULT_OK return reloads the list so the counts are current. The add
 * dialog's OK goes through the DialogCallBack methods, which insert the group and reload.
 */
package dravidor.notificationhistory.notisaver.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import dravidor.notificationhistory.notisaver.R;
import dravidor.notificationhistory.notisaver.database.AppDatabase;
import dravidor.notificationhistory.notisaver.database.GroupAppDao;
import dravidor.notificationhistory.notisaver.database.GroupInfo;
import dravidor.notificationhistory.notisaver.interfaces.DialogCallBack;
import dravidor.notificationhistory.notisaver.utils.UtilMethods;

/**
 * Lists the groups with their number of apps, adds a named group and opens a group in the app
 * picker.
 */
public class EditGroupActivity extends BaseActivity implements DialogCallBack {
    private static final String TAG = "EditGroupActivity";
    /**
     * Request code checked in onActivityResult; a result under any other code is ignored.
     */
    private static final int REQ_PICK_APPS = 1;
    private GroupAppDao groupAppDao;
    private List<GroupInfo> mGroupList;
    private ListView mListGroups;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_group);
        groupAppDao = AppDatabase.getAppDatabase(this).groupAppDao();
        // The picker lists the AppInfo table, so the installed apps are synced into it first.
        new UtilMethods(this).syncInstalledApps();
        mListGroups = findViewById(R.id.lv_groups);
        // The listener reads mGroupList when the tap happens, so it sees the list from the latest
        // loadGroups, whose order matches the labels.
        mListGroups.setOnItemClickListener((parent, view, position, id) ->
                AppPickerActivity.start(this, REQ_PICK_APPS, mGroupList.get(position)));
        findViewById(R.id.btn_add_group).setOnClickListener(v -> showNameDialog());
        loadGroups();
    }

    private void showNameDialog() {
        EditText editText = new EditText(this);
        editText.setHint(R.string.group_name);
        new AlertDialog.Builder(this)
                .setTitle(R.string.add_group)
                .setView(editText)
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        onPosButtonClicked((Dialog) dialog, TAG, editText.getText().toString()))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> onNegButtonClicked((Dialog) dialog, TAG))
                .show();
    }

    /**
     * Adds a group under the typed name; an empty name adds none.
     */
    @Override
    public void onPosButtonClicked(Dialog dialog, String tag, String editText) {
        // A name of only spaces counts as empty. The stored name is trimmed, so " Work " is saved
        // as "Work". The dialog is dismissed in either case.
        if (!editText.trim().isEmpty()) {
            GroupInfo groupInfo = new GroupInfo();
            groupInfo.setGroupName(editText.trim());
            groupAppDao.insertGroup(groupInfo);
            loadGroups();
        }
        dialog.dismiss();
    }

    @Override
    public void onNegButtonClicked(Dialog dialog, String tag) {
        dialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the list as it is.
        if (requestCode == REQ_PICK_APPS && resultCode == RESULT_OK) loadGroups();
    }

    private void loadGroups() {
        // One count query runs per group, so N groups cost N+1 queries. For example, a group
        // "Work" with 3 junction rows shows as "Work (3)".
        mGroupList = groupAppDao.getAllGroups();
        List<String> names = new ArrayList<>();
        for (GroupInfo groupInfo : mGroupList)
            names.add(groupInfo.getGroupName() + " (" + groupAppDao.getCount(groupInfo.getGroupId()) + ")");
        // Each reload builds a new adapter, so mGroupList and the labels always change together.
        mListGroups.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }
}
