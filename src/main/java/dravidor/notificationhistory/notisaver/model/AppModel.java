/*
 * Pairs an installed app's ApplicationInfo with its notifications and its saved AppInfo row.
 * Equality is a package-name match, so the same app can be found in lists of AppModel or AppInfo.
 */
package dravidor.notificationhistory.notisaver.model;

import android.content.pm.ApplicationInfo;

import androidx.annotation.Nullable;
import androidx.room.Ignore;

import java.util.ArrayList;
import java.util.List;

import dravidor.notificationhistory.notisaver.database.AppInfo;
import dravidor.notificationhistory.notisaver.database.NotifInfo;

public class AppModel
{
    @Ignore
    private ApplicationInfo packageInfo;

    @Ignore
    private List<NotifInfo> notificationsList;

    public ApplicationInfo getPackageInfo()
    {
        return packageInfo;
    }

    public void setPackageInfo(ApplicationInfo packageInfo)
    {
        this.packageInfo = packageInfo;
    }

    /**
     * Leaves notificationsList null; only the no-argument constructor creates it.
     */
    public AppModel(ApplicationInfo packageInfo)
    {
        this.packageInfo = packageInfo;
    }

    /**
     * Leaves packageInfo null, so set it before calling equals or doing any package lookup.
     */
    public AppModel()
    {
        notificationsList = new ArrayList<>();
    }

    public List<NotifInfo> getNotificationsList()
    {
        return notificationsList;
    }

    @Override
    public boolean equals(@Nullable Object obj)
    {

        // Two models, or a model and an AppInfo, are equal when their package names match exactly;
        // anything else falls back to identity.
        if (obj instanceof AppModel)
            return packageInfo.packageName.equals(((AppModel) obj).getPackageInfo().packageName);
        else if (obj instanceof AppInfo)
            return packageInfo.packageName.equals(((AppInfo) obj).getPackageName());
        return super.equals(obj);
    }

    @Ignore
    private AppInfo savedValues;

    public void setSavedValues(AppInfo savedValues)
    {
        this.savedValues = savedValues;
    }

    public AppInfo getSavedValues()
    {
        return savedValues;
    }
}
