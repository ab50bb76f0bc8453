/*
 * Room entity linking one group id to one package name. The pair is a composite primary key, so an
 * app appears at most once per group but may belong to several groups.
 */
package dravidor.notificationhistory.notisaver.database;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/**
 * One app in one group.
 */
@Entity(primaryKeys = {"groupId", "packageName"})
public class GroupAppJunction {
    private int groupId;
    // AppInfo.equals compares this field with its own packageName.
    @NonNull
    private String packageName = "";

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    @NonNull
    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(@NonNull String packageName) {
        this.packageName = packageName;
    }
}
