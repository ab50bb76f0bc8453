/*
 * Runs as the app's notification listener. onNotificationPosted looks up the posting app and syncs
 * the installed-app table if the package is unknown. It stops unless the app is known and its save
 * flag is 1. It then stores the title, text and post time as a NotifInfo and overwrites the Noti
 * singleton's wear record with this notification's package, content intent, extras and tag. All
 * database work runs synchronously inside the callback.
 */
package dravidor.notificationhistory.notisaver.service;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import dravidor.notificationhistory.notisaver.database.AppDao;
import dravidor.notificationhistory.notisaver.database.AppDatabase;
import dravidor.notificationhistory.notisaver.database.AppInfo;
import dravidor.notificationhistory.notisaver.database.NotifInfo;
import dravidor.notificationhistory.notisaver.model.Noti;
import dravidor.notificationhistory.notisaver.model.NotificationWear;
import dravidor.notificationhistory.notisaver.utils.UtilMethods;

/**
 * Saves each notification another app posts, when that app's save flag (accessNotification) is
 * on. An app not seen before gets its AppInfo first, with both flags on.
 */
public class NotificationService extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        AppDao appDao = AppDatabase.getAppDatabase(this).appDao();
        AppInfo appInfo = appDao.getByPackage(sbn.getPackageName());
        if (appInfo == null) {
            // A newly installed app has no AppInfo yet, and the sync adds one for each installed
            // app that lacks it. Packages the sync skips, including this app, still have none and
            // are ignored below.
            new UtilMethods(this).syncInstalledApps();
            appInfo = appDao.getByPackage(sbn.getPackageName());
        }
        // A save flag of 0, or any value but 1, skips the notification.
        if (appInfo == null || appInfo.getIsAccessNotif() != 1) return;

        Bundle extras = sbn.getNotification().extras;
        NotifInfo notifInfo = new NotifInfo();
        notifInfo.packageName = sbn.getPackageName();
        // A missing or null title or text becomes an empty string, so neither column is stored as
        // null.
        notifInfo.title = extras.getCharSequence(Notification.EXTRA_TITLE, "").toString();
        notifInfo.text = extras.getCharSequence(Notification.EXTRA_TEXT, "").toString();
        notifInfo.postTime = sbn.getPostTime();
        // The notification is saved before the wear record is set, so the record only ever
        // describes a notification that was saved.
        appDao.insertNotif(notifInfo);

        // Noti keeps the intent and extras of the last saved notification.
        NotificationWear notificationWear = new NotificationWear();
        notificationWear.packageName = sbn.getPackageName();
        notificationWear.pendingIntent = sbn.getNotification().contentIntent;
        notificationWear.bundle = extras;
        notificationWear.tag = sbn.getTag();
        Noti.getInstance().mNotificationWear = notificationWear;
    }
}
