/*
 * Binds an app's icon, label and notification-access flag to a settings row. Toggling the switch
 * writes the flag as 1 or 0 into the saved record, updates that record through the app database's
 * DAO and posts a DataPassEvent carrying the same value.
 */
package dravidor.notificationhistory.notisaver.adapters.holder;

import android.view.View;

import com.bumptech.glide.Glide;

import dravidor.notificationhistory.notisaver.database.AppDatabase;
import dravidor.notificationhistory.notisaver.events.DataPassEvent;
import dravidor.notificationhistory.notisaver.model.AppModel;
import dravidor.notificationhistory.notisaver.utils.RXEventBusUtils;

public class AppSettingSaveHolder extends AppItemHolder {
    public AppSettingSaveHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(AppModel data, int position, int count) {
        super.bindData(data, position, count);
        Glide.with(itemView).load(data.getSavedValues().getAppIcon()).into(iconView);
        appName.setText(data.getPackageInfo().loadLabel(itemView.getContext().getPackageManager()));
        aSwitch.setOnCheckedChangeListener(null);
        // The stored flag is an int and only 1 counts as checked, so any other value shows the
        // switch as off.
        aSwitch.setChecked(data.getSavedValues().getIsAccessNotif() == 1);

        aSwitch.setOnCheckedChangeListener((button, check) -> {
            data.getSavedValues().setIsAccessNotif(check ? 1 : 0);
            AppDatabase.getAppDatabase(itemView.getContext()).appDao().updateRecord(data.getSavedValues());
            RXEventBusUtils.getInstance().postEvent(new DataPassEvent(check ? 1 : 0));
        });
        iconView.setOnClickListener(view -> {
        });
    }
}
