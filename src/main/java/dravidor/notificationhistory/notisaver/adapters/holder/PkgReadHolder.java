/*
 * Binds one PkgReadInfo to a history row. Glide loads the stored icon into the image view, the
 * name and count go into text views, and the notifications list is flattened into one block of
 * text.
 */
package dravidor.notificationhistory.notisaver.adapters.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import dravidor.notificationhistory.notisaver.R;
import dravidor.notificationhistory.notisaver.adapters.BaseItemHolder;
import dravidor.notificationhistory.notisaver.database.NotifInfo;
import dravidor.notificationhistory.notisaver.model.PkgReadInfo;

/**
 * A row of the history: the app's icon, name and count, then its notifications, one a line.
 */
public class PkgReadHolder extends BaseItemHolder<PkgReadInfo> {
    ImageView mImgAppIcon;
    TextView mTvAppName, mTvUnreadCount, mTvNotifications;

    public PkgReadHolder(View itemView) {
        super(itemView);
        mImgAppIcon = itemView.findViewById(R.id.iv_app_icon);
        mTvAppName = itemView.findViewById(R.id.tv_app_name);
        mTvUnreadCount = itemView.findViewById(R.id.tv_unread_count);
        mTvNotifications = itemView.findViewById(R.id.tv_notifications);
    }

    @Override
    public void bindData(PkgReadInfo data, int position, int count) {
        super.bindData(data, position, count);
        // Glide loads the icon asynchronously, so the image appears once decoding finishes.
        Glide.with(itemView).load(data.appIcon).into(mImgAppIcon);
        mTvAppName.setText(data.appName);
        // unreadCount is the COUNT from getPkgReadInfo, which is all of the app's saved
        // notifications.
        mTvUnreadCount.setText(String.valueOf(data.unreadCount));
        StringBuilder notifications = new StringBuilder();
        for (NotifInfo notifInfo : data.getNotificationsList())
            notifications.append(notifInfo.title).append(": ").append(notifInfo.text).append('\n');
        // trim drops the final newline; for example, "A: hi\nB: yo\n" becomes "A: hi\nB: yo".
        mTvNotifications.setText(notifications.toString().trim());
    }
}
