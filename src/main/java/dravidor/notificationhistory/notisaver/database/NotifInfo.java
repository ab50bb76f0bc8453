/*
 * Room entity for one saved notification that is also Parcelable. The Parcel constructor and
 * writeToParcel handle the same five fields in the same order. CREATOR lets Android rebuild
 * instances from a Parcel.
 */
package dravidor.notificationhistory.notisaver.database;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One saved notification of an app.
 */
@Entity
public class NotifInfo implements Parcelable {
    /**
     * Room assigns the id on insert because autoGenerate is set, so new notifications are built
     * with id left at 0.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String packageName;
    public String title;
    public String text;
    /**
     * The time as returned by StatusBarNotification.getPostTime; the queries sort by it.
     */
    public long postTime;

    public NotifInfo() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    @Ignore
    protected NotifInfo(Parcel in) {
        id = in.readInt();
        packageName = in.readString();
        title = in.readString();
        text = in.readString();
        postTime = in.readLong();
    }

    public static final Creator<NotifInfo> CREATOR = new Creator<NotifInfo>() {
        @Override
        public NotifInfo createFromParcel(Parcel in) {
            return new NotifInfo(in);
        }

        @Override
        public NotifInfo[] newArray(int size) {
            return new NotifInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(packageName);
        dest.writeString(title);
        dest.writeString(text);
        dest.writeLong(postTime);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }
}
