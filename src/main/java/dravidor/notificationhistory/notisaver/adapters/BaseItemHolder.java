package dravidor.notificationhistory.notisaver.adapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dravidor.notificationhistory.notisaver.interfaces.RecyclerCallBack;

/**
 * A row of BaseAdapter. Subclasses bind their item in bindData; a long press is reported to the
 * adapter's RecyclerCallBack.
 */
public class BaseItemHolder<T> extends RecyclerView.ViewHolder {

    public BaseItemHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bindData(T data, int position, int count) {
    }

    public void setListener(RecyclerCallBack callBack) {
        if (callBack == null) return;
        itemView.setOnLongClickListener(v -> {
            callBack.onLongPressed(getAdapterPosition());
            return true;
        });
    }
}
