/*
 * Generic RecyclerView adapter that inflates one layout for every row and builds each row holder
 * by reflection from a given holder class, then hands that holder its item, position and the list
 * size along with one shared callback. Callers supply the rows through setData and the callback
 * through setListener. The holder class needs a public constructor that takes a single View.
 */
package dravidor.notificationhistory.notisaver.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dravidor.notificationhistory.notisaver.interfaces.RecyclerCallBack;

public class BaseAdapter<T, D extends BaseItemHolder> extends RecyclerView.Adapter<D> {

    protected List<T> mList = new ArrayList<>();
    protected final int mLayout;
    protected RecyclerCallBack mCallBack;
    protected final Class<? extends BaseItemHolder> mHolderClass;

    public BaseAdapter(@LayoutRes int layout, Class<? extends BaseItemHolder> holderClass) {
        this.mLayout= layout;
        this.mHolderClass = holderClass;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseItemHolder holder, int position) {
        holder.bindData(mList.get(position), position, mList.size());
        holder.setListener(mCallBack);
    }

    @NonNull
    @Override
    public D onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayout, parent, false);
        try {
            // Looks up the one-argument View constructor of mHolderClass at runtime. The cast to D
            // is unchecked, so the class passed to the constructor has to match D.
            return (D) mHolderClass.getConstructor(View.class).newInstance(view);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setData(@NonNull List<T> list) {
        this.mList = list;
    }

    public void setListener(RecyclerCallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
