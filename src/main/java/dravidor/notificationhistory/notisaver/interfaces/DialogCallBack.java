/*
 * Callback for dialog buttons; the positive one also passes the typed text.
 */
package dravidor.notificationhistory.notisaver.interfaces;

import android.app.Dialog;

public interface DialogCallBack
{
    void onPosButtonClicked(Dialog dialog, String tag, String editText);
    void onNegButtonClicked(Dialog dialog, String tag);
}
