/*
 * Holds app-wide mutable state shared through one lazily created instance: multi-select flags per
 * screen, the notification maps, the caller tag, the screen width and the adapter position. The
 * getters hand out the live maps, so edits by any caller are seen by all.
 */
package dravidor.notificationhistory.notisaver.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dravidor.notificationhistory.notisaver.database.NotifInfo;

public class Noti
{
    private static Noti mNotiInstance;

    public String mCallingActivity = "";

    public boolean multiSelectModeOnNewNoti = false;
    public boolean multiSelectModeOnSaveNoti = false;
    public boolean multiSelectModeGeneral = false;
    public boolean multiSelectModeGroupNoti = false;

    private HashMap<String, ArrayList<NotifInfo>> mNotiMap = new HashMap<>();

    private HashMap<String, List<NotifInfo>> mPkgReadInfoMap = new HashMap<>();

    public int mScreenWidth;

    public int mNotiCatAdapterPos;


    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static Noti getInstance()
    {
        if (mNotiInstance == null)
            mNotiInstance = new Noti();
        return mNotiInstance;
    }

    public Noti()
    {
        // Field initializers run first, so this replaces the empty default tag.
        mCallingActivity = "tag_group_new_noti";
        mNotiWearObject = new NotificationWear();
        mScreenWidth = 240;
        mNotiCatAdapterPos = 0;
    }


    public HashMap<String, List<NotifInfo>> getPkgReadInfoMap()
    {
        return mPkgReadInfoMap;
    }

    public HashMap<String, ArrayList<NotifInfo>> getNotiMap()
    {
        return mNotiMap;
    }

    /**
     * Swaps the whole map; references obtained earlier from getNotiMap still point to the old one.
     */
    public void setNotiMap(HashMap<String, ArrayList<NotifInfo>> notiMap)
    {
        mNotiMap = notiMap;
    }

    public byte[] mNotiWear;
    public NotificationWear mNotiWearObject;
    public NotificationWear mNotificationWear;
}
