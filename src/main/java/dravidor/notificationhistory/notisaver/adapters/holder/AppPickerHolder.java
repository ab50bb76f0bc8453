/*
 * Binds an installed app's icon, name and group-membership state to a picker row. On each switch
 * toggle it records the choice on the AppInfo item and posts an AppPickerEvents with the new state
 * and the package name on the Rx event bus.
 */
package dravidor.notificationhistory.notisaver.adapters.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import dravidor.notificationhistory.notisaver.R;
import dravidor.notificationhistory.notisaver.adapters.BaseItemHolder;
import dravidor.notificationhistory.notisaver.database.AppInfo;
import dravidor.notificationhistory.notisaver.events.AppPickerEvents;
import dravidor.notificationhistory.notisaver.utils.RXEventBusUtils;

public class AppPickerHolder extends BaseItemHolder<AppInfo> {
    ImageView mImgAppIcon;
    Switch mSwitchAppToSelect;
    TextView mTvAppName;

    public AppPickerHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mImgAppIcon = itemView.findViewById(R.id.iv_app_icon);
        mSwitchAppToSelect = itemView.findViewById(R.id.sw_change_state);
        mTvAppName = itemView.findViewById(R.id.tv_app_name);


    }

    @Override
    public void bindData(AppInfo data, int position, int count) {
        super.bindData(data, position, count);
        Glide.with(itemView).load(data.getAppIcon()).into(mImgAppIcon);
        mTvAppName.setText(data.getAppName());
        // Clearing the listener before setChecked stops a recycled row from firing the previous
        // item's listener, which would change that item and post an event nobody triggered.
        mSwitchAppToSelect.setOnCheckedChangeListener(null);
        mSwitchAppToSelect.setChecked(data.getIsAddedToGroup());
        mSwitchAppToSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            data.setIsAddedToGroup(isChecked);
            RXEventBusUtils.getInstance().postEvent(new AppPickerEvents(isChecked,data.getPackageName()));
        });
        mImgAppIcon.setOnClickListener(v -> {
        });
    }
}
