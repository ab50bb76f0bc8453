/*
 * Shows two lists built from one AppModel list. That list is returned by syncInstalledApps, so
 * every installed app has a saved AppInfo before it appears. setList creates one adapter per list
 * with the same li_app_setting layout; only the holder class differs. Both lists therefore work on
 * the same AppModel objects.
 */
package dravidor.notificationhistory.notisaver.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dravidor.notificationhistory.notisaver.R;
import dravidor.notificationhistory.notisaver.adapters.BaseAdapter;
import dravidor.notificationhistory.notisaver.adapters.holder.AppItemHolder;
import dravidor.notificationhistory.notisaver.adapters.holder.AppSettingSaveHolder;
import dravidor.notificationhistory.notisaver.adapters.holder.AppSettingShowHolder;
import dravidor.notificationhistory.notisaver.model.AppModel;
import dravidor.notificationhistory.notisaver.utils.UtilMethods;

/**
 * Per installed app, whether its notifications are saved and whether the history shows them.
 */
public class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        List<AppModel> appModels = new UtilMethods(this).syncInstalledApps();
        setList(R.id.recyclerSaveApps, AppSettingSaveHolder.class, appModels);
        setList(R.id.recyclerShowApps, AppSettingShowHolder.class, appModels);
    }

    /**
     * The data is set before the adapter is attached, so the first layout already shows every app.
     */
    private void setList(int recyclerId, Class<? extends AppItemHolder> holderClass, List<AppModel> appModels) {
        RecyclerView recyclerView = findViewById(recyclerId);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BaseAdapter<AppModel, AppItemHolder> adapter = new BaseAdapter<>(R.layout.li_app_setting, holderClass);
        adapter.setData(appModels);
        recyclerView.setAdapter(adapter);
    }
}
