/*
 * Binds an app's icon, label and show-notification flag to a settings row. On toggle it stores 1
 * or 0 in the saved record, updates that record through the DAO and posts an EventforAppsShowNoti
 * with the value so subscribers on the bus can react.
 */
package dravidor.notificationhistory.notisaver.adapters.holder;

import android.view.View;

import com.bumptech.glide.Glide;

import dravidor.notificationhistory.notisaver.database.AppDatabase;
import dravidor.notificationhistory.notisaver.events.EventforAppsShowNoti;
import dravidor.notificationhistory.notisaver.model.AppModel;
import dravidor.notificationhistory.notisaver.utils.RXEventBusUtils;

public class AppSettingShowHolder extends AppItemHolder {

    public AppSettingShowHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(AppModel data, int position, int count) {
        super.bindData(data, position, count);
        Glide.with(itemView).load(data.getSavedValues().getAppIcon()).into(iconView);
        appName.setText(data.getPackageInfo().loadLabel(itemView.getContext().getPackageManager()));
        // Detach before setChecked, so restoring the state does not fire the old listener.
        aSwitch.setOnCheckedChangeListener(null);
        // Only a stored value of 1 shows as checked; 0 or any other value leaves the switch off.
        aSwitch.setChecked(data.getSavedValues().getIsShowNotif() == 1);
        aSwitch.setOnCheckedChangeListener((button, check) -> {
            data.getSavedValues().setIsShowNotif(check ? 1 : 0);
            AppDatabase.getAppDatabase(itemView.getContext()).appDao().updateRecord(data.getSavedValues());
            RXEventBusUtils.getInstance().postEvent(new EventforAppsShowNoti(check ? 1 : 0));
        });
    }
}
