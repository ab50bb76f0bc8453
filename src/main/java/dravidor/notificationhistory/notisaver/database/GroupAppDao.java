/*
 * Room access to GroupInfo and GroupAppJunction. A group's membership is the set of junction rows
 * that carry its groupId.
 */
package dravidor.notificationhistory.notisaver.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * The groups and the apps in each.
 */
@Dao
public interface GroupAppDao {
    /**
     * REPLACE makes re-adding the same group and package pair harmless, since that pair is the
     * primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(GroupAppJunction groupAppJunction);

    /**
     * Removes every app from the group; the GroupInfo row itself stays.
     */
    @Query("DELETE FROM GroupAppJunction WHERE groupId = :groupId")
    void deleteBy(int groupId);

    @Query("DELETE FROM GroupAppJunction WHERE groupId = :groupId AND packageName = :packageName")
    void deleteBy(int groupId, String packageName);

    @Query("SELECT * FROM GroupAppJunction WHERE groupId = :groupId")
    List<GroupAppJunction> getAllByGroupId(int groupId);

    /**
     * Counts the group's junction rows, for example 0 for a new group.
     */
    @Query("SELECT COUNT(*) FROM GroupAppJunction WHERE groupId = :groupId")
    int getCount(int groupId);

    @Insert
    void insertGroup(GroupInfo groupInfo);

    @Query("SELECT * FROM GroupInfo ORDER BY groupId")
    List<GroupInfo> getAllGroups();
}
