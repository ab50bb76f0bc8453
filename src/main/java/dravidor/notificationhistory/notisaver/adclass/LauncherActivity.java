package dravidor.notificationhistory.notisaver.adclass;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import dravidor.notificationhistory.notisaver.R;

/**
 * The app's launcher. It reads the ad settings from the resources into adModel, which every ad
 * screen reads, opens the ad home and finishes.
 */
public class LauncherActivity extends Activity {

    public static AdModel adModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Resources res = getResources();
        adModel = new AdModel(res.getString(R.string.fb_inter), res.getString(R.string.admob_inter),
                res.getInteger(R.integer.is_fb_enable), res.getInteger(R.integer.is_admob_enable),
                res.getString(R.string.more_apps_link));
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
