/*
 * Builds one Room database, notisaver.db, on first use and hands the same instance to every
 * caller. getAppDatabase is synchronized so that two threads cannot build two instances.
 */
package dravidor.notificationhistory.notisaver.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The app's one database. The screens query it on the main thread.
 */
@Database(entities = {AppInfo.class, NotifInfo.class, GroupInfo.class, GroupAppJunction.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase INSTANCE;

    public abstract AppDao appDao();

    public abstract GroupAppDao groupAppDao();

    public static synchronized AppDatabase getAppDatabase(Context context) {
        if (INSTANCE == null)
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "notisaver.db")
                    .allowMainThreadQueries()
                    .build();
        return INSTANCE;
    }
}
