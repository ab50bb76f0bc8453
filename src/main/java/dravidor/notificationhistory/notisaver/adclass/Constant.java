/*
 * Holds a static helper that reports whether the device currently has a connected network.
 */
package dravidor.notificationhistory.notisaver.adclass;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Constant {

    /**
     * True when the device has a connected network.
     */
    public static boolean CheckNet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo returns null, which counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }
}
