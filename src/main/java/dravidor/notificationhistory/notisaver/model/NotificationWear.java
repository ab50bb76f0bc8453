/*
 * Gathers what is needed to act on a posted notification: its intent, pages, remote inputs with
 * the reply intent and result key, extras and tag.
 */
package dravidor.notificationhistory.notisaver.model;

import android.app.Notification;
import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.app.RemoteInput;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.UUID;

public class NotificationWear implements Serializable
{
    /**
     * Each instance gets a fresh random id.
     */
    public String id = UUID.randomUUID().toString();
    public String packageName = "";
    public PendingIntent pendingIntent;
    public ArrayList<Notification> pages = new ArrayList<>();
    public ArrayList<RemoteInput> remoteInputs = new ArrayList<>();
    public String resultKey = "";
    public PendingIntent replyIntent;
    public Bundle bundle;
    public String tag;

    public String toString()
    {
        // Joins four fields with '*'; pendingIntent and bundle must be non-null here.
        return id + "*" + pendingIntent.toString() + "*" + remoteInputs.toString() + "*" + bundle.toString();
    }
}
