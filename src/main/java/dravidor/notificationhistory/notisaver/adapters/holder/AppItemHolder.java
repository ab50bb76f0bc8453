/*
 * Row holder for AppModel items that finds the app name text, icon image and toggle switch in the
 * row view once, so subclasses can fill them in bindData.
 */
package dravidor.notificationhistory.notisaver.adapters.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import java.util.List;

import dravidor.notificationhistory.notisaver.R;
import dravidor.notificationhistory.notisaver.adapters.BaseItemHolder;
import dravidor.notificationhistory.notisaver.model.AppModel;

public class AppItemHolder extends BaseItemHolder<AppModel> {
    public TextView appName;
    public ImageView iconView;
    public Switch aSwitch;
    public List<AppModel> appList = null;

    public AppItemHolder(View itemView) {
        super(itemView);
        appName = itemView.findViewById(R.id.tv_app_name);
        iconView = itemView.findViewById(R.id.iv_app_icon);
        aSwitch = itemView.findViewById(R.id.sw_change_state);
    }

    @Override
    public void bindData(AppModel data, int position, int count) {
        // Only the base binding runs here; subclasses set the views after calling this.
        super.bindData(data, position, count);

    }
}
