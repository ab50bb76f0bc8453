/*
 * Holds per-app notification settings and unread counts, together with the app's icon bytes and
 * its notifications, and can travel in a Parcel. writeToParcel and the Parcel constructor must
 * keep the same field order, and the Room-ignored flags are not parceled. Equality against a
 * GroupAppJunction is a case-insensitive package name match.
 */
package dravidor.notificationhistory.notisaver.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Ignore;

import java.util.ArrayList;
import java.util.List;

import dravidor.notificationhistory.notisaver.database.GroupAppJunction;
import dravidor.notificationhistory.notisaver.database.NotifInfo;

// Pkg = Package

public class PkgReadInfo implements Parcelable
{
    /**
     * These are UI-only flags; they are not written to the Parcel, so an unparcelled copy has both
     * set to false.
     */
    @Ignore
    public boolean isSelected = false;
    @Ignore
    public boolean isNotiSave;
    @Ignore
    private List<NotifInfo> notificationsList;

    public PkgReadInfo()
    {
        notificationsList = new ArrayList<>();
        isNotiSave = false;
    }

    public String packagename;
    public String appName;
    public int unreadCount;
    public byte[] appIcon;

    /**
     * Stored under the column names given here rather than under the field names.
     */
    @ColumnInfo(name = "showNotification")
    public int isShowNoti;

    @ColumnInfo(name = "accessNotification")
    public int canSaveInfo;

    /**
     * Reads fields in the exact order writeToParcel writes them; any reorder shifts every later
     * value.
     */
    protected PkgReadInfo(Parcel in)
    {
        packagename = in.readString();
        appName = in.readString();
        unreadCount = in.readInt();
        appIcon = in.createByteArray();
        isShowNoti = in.readInt();
        canSaveInfo = in.readInt();
        notificationsList = in.createTypedArrayList(NotifInfo.CREATOR);
    }

    public static final Parcelable.Creator<PkgReadInfo> CREATOR = new Parcelable.Creator<PkgReadInfo>()
    {
        @Override
        public PkgReadInfo createFromParcel(Parcel in)
        {
            return new PkgReadInfo(in);
        }

        @Override
        public PkgReadInfo[] newArray(int size)
        {
            return new PkgReadInfo[size];
        }
    };

    public List<NotifInfo> getNotificationsList()
    {
        return notificationsList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(packagename);
        dest.writeString(appName);
        dest.writeInt(unreadCount);
        dest.writeByteArray(appIcon);
        dest.writeInt(isShowNoti);
        dest.writeInt(canSaveInfo);
        dest.writeTypedList(notificationsList);
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are written.
        return 0;
    }

    public void setNotificationsList(List<NotifInfo> notificationsList)
    {
        this.notificationsList = notificationsList;
    }

    @Override
    public boolean equals(@Nullable Object obj)
    {
        // Any object other than a GroupAppJunction, including another PkgReadInfo, falls back to
        // identity equality.
        if (obj instanceof GroupAppJunction)
            return packagename.equalsIgnoreCase(((GroupAppJunction) obj).getPackageName());
        return super.equals(obj);
    }
}
