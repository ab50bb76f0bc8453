package dravidor.notificationhistory.notisaver.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A named group of apps. Its apps are GroupAppJunction rows with its groupId.
 */
@Entity
public class GroupInfo implements Serializable {
    @PrimaryKey(autoGenerate = true)
    private int groupId;
    private String groupName;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
