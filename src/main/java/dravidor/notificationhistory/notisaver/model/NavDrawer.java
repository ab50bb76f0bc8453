/*
 * Describes navigation drawer entries and builds the fixed menu list. Each entry carries a numeric
 * id for dispatch, a title, subtext, left and right icon resources and a visibility flag. getList
 * creates five entries in display order, and callers tell entries apart by id rather than by
 * position.
 */
package dravidor.notificationhistory.notisaver.model;

import android.content.Context;

import java.util.ArrayList;

import dravidor.notificationhistory.notisaver.R;

public class NavDrawer
{
    /**
     * Ids are not list positions: Edit Group is first in getList but has id 5, so dispatch on
     * getId.
     */
    public static final int ID_SETTINGS = 0;
    public static final int ID_SHARE_APP = 1;
    public static final int ID_RATE_US = 2;
    public static final int ID_MORE_APPS = 3;
    public static final int ID_REMOVE_ADS = 4;
    public static final int ID_EDIT_GROUP = 5;

    public static final String SETTINGS = "Settings";
    public static final String POLICY = "Privacy Policy";

    public static final String EDIT_GROUP = "Edit Group";
    public static final String SHARE_APP = "Share app";
    public static final String RATE_US = "Rate Us";
    public static final String MORE_APPS = "More Apps";

    /**
     * Starts at -1, but the only constructor always overwrites it.
     */
    private int mId = -1;
    private String mTitle;
    private String mSubText;
    private int mIconLeft;
    private int mIconRight;
    private boolean mVisibility;

    public NavDrawer(int mId, String mTitle, String mSubText, int mIconLeft, int mIconRight, boolean mVisibility)
    {
        this.mId = mId;
        this.mTitle = mTitle;
        this.mSubText = mSubText;
        this.mIconLeft = mIconLeft;
        this.mIconRight = mIconRight;
        this.mVisibility = mVisibility;
    }

    public static ArrayList<NavDrawer> getList(Context context)
    {
        ArrayList<NavDrawer> originalList = new ArrayList<>();
        // The order of these adds is the display order; every entry gets empty subtext, -1 as its
        // right icon and visibility true.
        originalList.add(new NavDrawer(ID_EDIT_GROUP, EDIT_GROUP, "", R.drawable.ic_edit_group, -1, true));
        originalList.add(new NavDrawer(ID_SETTINGS, SETTINGS, "", R.drawable.ic_settings_nav, -1, true));
        originalList.add(new NavDrawer(ID_SHARE_APP, SHARE_APP, "", R.drawable.ic_share, -1, true));
        originalList.add(new NavDrawer(ID_RATE_US, RATE_US, "", R.drawable.ic_rate_us, -1, true));
        // The privacy policy entry uses the literal id 6, which no constant names; ids 3 and 4
        // appear in no entry.
        originalList.add(new NavDrawer(6, POLICY, "", R.drawable.ic_policy, -1, true));
        return originalList;
    }

    public int getId()
    {
        return mId;
    }

    public void setId(int id)
    {
        mId = id;
    }

    public String getTitle()
    {
        return mTitle;
    }

    public void setTitle(String title)
    {
        mTitle = title;
    }

    public String getSubText()
    {
        return mSubText;
    }

    public void setSubText(String subText)
    {
        mSubText = subText;
    }

    public int getIconLeft()
    {
        return mIconLeft;
    }

    public void setIconLeft(int iconLeft)
    {
        mIconLeft = iconLeft;
    }

    public int getIconRight()
    {
        return mIconRight;
    }

    public void setIconRight(int iconRight)
    {
        mIconRight = iconRight;
    }

    public boolean isVisibility()
    {
        return mVisibility;
    }

    public void setVisibility(boolean visibility)
    {
        mVisibility = visibility;
    }
}
