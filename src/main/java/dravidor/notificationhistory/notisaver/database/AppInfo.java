package dravidor.notificationhistory.notisaver.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * The saved record of one app: its name, icon and two flags, each 1 for on. isAccessNotif says
 * whether its notifications are saved, isShowNotif whether the history shows them.
 */
@Entity
public class AppInfo {
    @PrimaryKey
    @NonNull
    private String packageName = "";
    private String appName;
    private byte[] appIcon;

    @ColumnInfo(name = "showNotification")
    private int isShowNotif;

    @ColumnInfo(name = "accessNotification")
    private int isAccessNotif;

    @Ignore
    private boolean isAddedToGroup;

    @NonNull
    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(@NonNull String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public byte[] getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(byte[] appIcon) {
        this.appIcon = appIcon;
    }

    public int getIsShowNotif() {
        return isShowNotif;
    }

    public void setIsShowNotif(int isShowNotif) {
        this.isShowNotif = isShowNotif;
    }

    public int getIsAccessNotif() {
        return isAccessNotif;
    }

    public void setIsAccessNotif(int isAccessNotif) {
        this.isAccessNotif = isAccessNotif;
    }

    public boolean getIsAddedToGroup() {
        return isAddedToGroup;
    }

    public void setIsAddedToGroup(boolean isAddedToGroup) {
        this.isAddedToGroup = isAddedToGroup;
    }

    /**
     * Matches a GroupAppJunction of the same package, so that a list of a group's rows contains
     * the apps in that group. Anything else is compared by identity.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof GroupAppJunction)
            return packageName.equals(((GroupAppJunction) obj).getPackageName());
        return super.equals(obj);
    }
}
