/*
 * Adapter base over a list of HashMap rows: the RecyclerView asks it for holders, a subclass makes
 * each row's binding in onCreateBinding and fills it in onBind. Row clicks go to at most one
 * listener with the row's current position and its map, and addData appends a row and announces
 * it.
 */
package com.app.xqapp.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * RecyclerView adapter over HashMap rows; a subclass inflates and fills one row's binding.
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<BaseAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, Object data);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ViewBinding binding;

        Holder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * The caller's list itself is kept, so changes the caller makes show in the item count;
     * changes made outside addData need their own notify call.
     */
    protected final ArrayList<HashMap<String, Object>> list;
    private OnItemClickListener onItemClickListener;

    public BaseAdapter(ArrayList<HashMap<String, Object>> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    // 在末尾追加一行
    public void addData(HashMap<String, Object> map) {
        list.add(map);
        // The new row sits at size - 1, e.g. a list of 3 grows to 4 and index 3 is announced.
        notifyItemInserted(list.size() - 1);
    }

    protected abstract ViewBinding onCreateBinding(LayoutInflater inflater, ViewGroup parent);

    protected abstract void onBind(ViewBinding binding, HashMap<String, Object> map);

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(onCreateBinding(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        HashMap<String, Object> map = list.get(position);
        onBind(holder.binding, map);
        // The listener is looked up at click time, so one set after binding still applies, and
        // getAdapterPosition gives the row's position now rather than when it was bound.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, holder.getAdapterPosition(), map);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
