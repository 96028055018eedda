/*
 * Generic RecyclerView adapter that keeps a typed item list, the Context, an inflater and one
 * ItemBinder. Subclasses create holders through createItemViewHolder and fill them in
 * bindViewHolder, which receives the item at the bound position together with the current
 * ItemBinder. setItems and setListener can swap either one later.
 */
package com.landelin.ygtool.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.callback.ItemBinder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<T> items;
    private LayoutInflater inflater;
    private ItemBinder listener;

    public BaseRecyclerAdapter(Context context, List<T> items, ItemBinder listener) {
        // setItems runs first and replaces null with an empty list, so getItemCount and
        // onBindViewHolder never see a null list.
        this.setItems(items);
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }


    public BaseActivity getActivity() {
        // Casts the stored Context, so this only works when the adapter was built with a
        // BaseActivity.
        return (BaseActivity) context;
    }

    protected Context getContext() {
        return context;
    }

    protected View inflateView(int id, ViewGroup parent, boolean attach) {
        return inflater.inflate(id, parent, attach);
    }

    protected View inflateView(int id, ViewGroup parent) {
        return inflateView(id, parent, false);
    }

    protected List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items == null ? new ArrayList<T>() : items;
        notifyDataSetChanged();
    }

    protected <V extends View> V findView(View v, int id) {
        // The cast is unchecked and the caller's target type decides V, so a wrong view type fails
        // at the caller's assignment with ClassCastException.
        return (V) v.findViewById(id);
    }

    public void setListener(ItemBinder listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    protected abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The listener is read at bind time, so a setListener call affects rows bound afterwards.
        bindViewHolder(holder, items.get(position), position, listener);
    }

    protected abstract void bindViewHolder(RecyclerView.ViewHolder holder, T model, int position, ItemBinder listener);

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


}
