/*
 * Pass-through entry screen: it asks UtilMethods to start the service if required, opens
 * MainActivity, then finishes itself so it does not stay in the back stack.
 */
package dravidor.notificationhistory.notisaver.activities;

import android.os.Build;
import android.os.Bundle;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import dravidor.notificationhistory.notisaver.utils.UtilMethods;

public class ChooserActivity extends AppCompatActivity {
    public static final String TAG = "ChooserActivity";

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new UtilMethods(this).startServiceIfRequired();
        MainActivity.start(this);
        finish();
    }
}
