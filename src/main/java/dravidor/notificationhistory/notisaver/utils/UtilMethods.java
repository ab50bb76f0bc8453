/*
 * Helpers bound to one Context. startServiceIfRequired sends the user to grant notification access
 * or asks the system to rebind NotificationService. syncInstalledApps merges the installed-package
 * list with the saved AppInfo table and inserts a default record for each new app. toPng turns an
 * app icon into the PNG bytes stored in AppInfo. The sync runs its queries on the calling thread
 * and is called both from screens and from the listener service.
 */
package dravidor.notificationhistory.notisaver.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;

import androidx.core.app.NotificationManagerCompat;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import dravidor.notificationhistory.notisaver.database.AppDao;
import dravidor.notificationhistory.notisaver.database.AppDatabase;
import dravidor.notificationhistory.notisaver.database.AppInfo;
import dravidor.notificationhistory.notisaver.model.AppModel;
import dravidor.notificationhistory.notisaver.service.NotificationService;

public class UtilMethods {
    private final Context mContext;

    public UtilMethods(Context context) {
        mContext = context;
    }

    /**
     * Without notification access, opens the system screen that grants it; with it, has the
     * system bind the listener again.
     */
    public void startServiceIfRequired() {
        // getEnabledListenerPackages lists the packages that hold notification access; if this
        // package is absent, access is off.
        if (!NotificationManagerCompat.getEnabledListenerPackages(mContext).contains(mContext.getPackageName())) {
            mContext.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // requestRebind exists only from API 24; on older versions nothing is done once access
            // is granted.
            NotificationListenerService.requestRebind(new ComponentName(mContext, NotificationService.class));
        }
    }

    /**
     * Lists the installed apps but this one, each with its saved AppInfo. An app without one gets
     * it, with both flags on.
     */
    public List<AppModel> syncInstalledApps() {
        PackageManager pm = mContext.getPackageManager();
        AppDao appDao = AppDatabase.getAppDatabase(mContext).appDao();
        // Read once before the loop, so each app costs at most one insert and no further query.
        List<AppInfo> savedList = appDao.getAll();
        List<AppModel> appModels = new ArrayList<>();
        for (ApplicationInfo app : pm.getInstalledApplications(0)) {
            // This app is skipped, so the sync never gives it an AppInfo.
            if (app.packageName.equals(mContext.getPackageName())) continue;
            AppModel appModel = new AppModel(app);
            // indexOf calls appModel.equals(AppInfo), which matches by package name.
            int index = savedList.indexOf(appModel);
            AppInfo appInfo;
            if (index >= 0) {
                appInfo = savedList.get(index);
            } else {
                appInfo = new AppInfo();
                appInfo.setPackageName(app.packageName);
                appInfo.setAppName(app.loadLabel(pm).toString());
                appInfo.setAppIcon(toPng(app.loadIcon(pm)));
                appInfo.setIsShowNotif(1);
                appInfo.setIsAccessNotif(1);
                // IGNORE on insert keeps a row that appeared in the meantime, so an overlapping
                // sync does not overwrite flags.
                appDao.insert(appInfo);
            }
            // Both branches end here, so every returned AppModel carries a saved record.
            appModel.setSavedValues(appInfo);
            appModels.add(appModel);
        }
        return appModels;
    }

    private static byte[] toPng(Drawable drawable) {
        // Some drawables report an intrinsic size of -1. Clamping to 1 keeps createBitmap from
        // failing on a zero or negative size, while a 48x48 icon still gives a 48x48 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1),
                Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
