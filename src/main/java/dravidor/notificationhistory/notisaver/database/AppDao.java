/*
 * Room queries over the AppInfo and NotifInfo tables. AppInfo rows are read whole, looked up by
 * package, counted, inserted and updated. NotifInfo rows are inserted one at a time and read per
 * package, newest first.
 */
package dravidor.notificationhistory.notisaver.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import dravidor.notificationhistory.notisaver.model.PkgReadInfo;

@Dao
public interface AppDao {
    @Query("SELECT * FROM AppInfo ORDER BY appName")
    List<AppInfo> getAll();

    @Query("SELECT * FROM AppInfo WHERE packageName = :packageName")
    AppInfo getByPackage(String packageName);

    @Query("SELECT COUNT(*) FROM AppInfo")
    int countTotalApp();

    /**
     * IGNORE keeps an existing row with the same packageName, so inserting a known app does not
     * reset its flags.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(AppInfo appInfo);

    /**
     * Matches on the primary key packageName; a record with no saved row updates nothing.
     */
    @Update
    void updateRecord(AppInfo appInfo);

    @Insert
    void insertNotif(NotifInfo notifInfo);

    /**
     * One row per app whose notifications are shown and that has saved ones, the app with the
     * newest notification first; unreadCount is its number of saved notifications.
     */
    @Query("SELECT AppInfo.packageName AS packagename, appName, appIcon, showNotification, accessNotification,"
            + " COUNT(NotifInfo.id) AS unreadCount FROM AppInfo JOIN NotifInfo ON NotifInfo.packageName = AppInfo.packageName"
            + " WHERE showNotification = 1 GROUP BY AppInfo.packageName ORDER BY MAX(NotifInfo.postTime) DESC")
    List<PkgReadInfo> getPkgReadInfo();

    /**
     * Ties on postTime are broken by id, so of two notifications with the same time, the one
     * inserted later comes first.
     */
    @Query("SELECT * FROM NotifInfo WHERE packageName = :packageName ORDER BY postTime DESC, id DESC")
    List<NotifInfo> getNotifs(String packageName);
}
