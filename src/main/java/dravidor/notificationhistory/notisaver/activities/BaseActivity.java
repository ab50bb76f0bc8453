/*
 * Shared base for the app's activities, adding two helpers that show a Snackbar anchored to a
 * given view for a given length.
 */
package dravidor.notificationhistory.notisaver.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    public void showSnackBar(String message, int length, View view) {
        Snackbar.make(view, message, length).show();
    }

    public void showSnackBar(String message, String action, int length, String callback_message, String closed, View view) {
        Snackbar snackbar = Snackbar.make(view, message, length);
        // The action button is added unless action equals "snackbar_no_action", ignoring case, so
        // action must not be null; its click handler and the callbacks do nothing beyond the
        // defaults.
        if (!action.equalsIgnoreCase("snackbar_no_action"))
            snackbar.setAction(action, v -> {

            });
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onShown(Snackbar shownSnackbar) {
                super.onShown(shownSnackbar);
            }

            @Override
            public void onDismissed(Snackbar dismissedSnackbar, int event) {
                super.onDismissed(dismissedSnackbar, event);
            }
        });
        snackbar.show();
    }


}
