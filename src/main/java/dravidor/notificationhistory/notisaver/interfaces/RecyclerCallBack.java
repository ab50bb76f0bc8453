/*
 * Callback a list owner implements to learn which position was long-pressed.
 */
package dravidor.notificationhistory.notisaver.interfaces;

public interface RecyclerCallBack
{
    void onLongPressed(int pos);
}
