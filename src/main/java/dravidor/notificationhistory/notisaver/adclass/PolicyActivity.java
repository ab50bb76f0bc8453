/*
 * Displays the activity_policy layout and has no logic of its own; the drawer's policy entry in
 * MainActivity opens it.
 */
package dravidor.notificationhistory.notisaver.adclass;

import android.app.Activity;
import android.os.Bundle;

import dravidor.notificationhistory.notisaver.R;

/**
 * Shows the app's privacy policy.
 */
public class PolicyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
    }
}
