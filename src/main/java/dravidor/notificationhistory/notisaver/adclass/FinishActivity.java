/*
 * Confirms whether the user wants to leave the app. It loads a native ad into the fb_nativead
 * container through MyApplication and ignores the back key. "No" closes only this screen with a
 * slide animation, and "yes" calls finishAffinity.
 */
package dravidor.notificationhistory.notisaver.adclass;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import dravidor.notificationhistory.notisaver.R;

public class FinishActivity extends Activity implements View.OnClickListener {

    private TextView txt_no, txt_yes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish);

        FrameLayout frameLayout = findViewById(R.id.fb_nativead);
        MyApplication.showFBNativeAdexit(this, frameLayout);


        inIT();
    }

    /**
     * The empty body swallows the back key, so this screen can only be left through one of the two
     * buttons.
     */
    @Override
    public void onBackPressed() {
    }

    private void inIT() {
        txt_no = findViewById(R.id.txt_no);
        txt_yes = findViewById(R.id.txt_yes);

        txt_no.setOnClickListener(this);
        txt_yes.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_no:
                FinishActivity.this.finish();
                FinishActivity.this.overridePendingTransition(R.anim.from_right_in, R.anim.from_left_out);
                break;

            case R.id.txt_yes:
                // Finishes this activity and the ones beneath it in the task that share its
                // affinity, which closes the home screen that opened this one.
                finishAffinity();
                break;
        }
    }
}
