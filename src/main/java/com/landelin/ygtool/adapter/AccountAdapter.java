/*
 * Binds a list of BondAccountInfo entries into RecyclerView rows that show a name and an account
 * number. setAccounts replaces the whole list (null becomes an empty list) and triggers a full
 * redraw. Each bind attaches a BondTouchListener built from this adapter, the holder, the entry
 * and its position, and itemListener is kept package-visible for such listeners.
 */
package com.landelin.ygtool.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landelin.ygtool.business.R;
import com.landelin.ygtool.callback.ItemBinder;
import com.landelin.ygtool.model.BondAccountInfo;

import java.util.ArrayList;
import java.util.List;

public class AccountAdapter extends RecyclerView.Adapter {

    private List<BondAccountInfo> accounts;
    private Context context;
    ItemBinder itemListener;


    public AccountAdapter(Context context) {
        this.context = context;
        // Starts with an empty list, so getItemCount returns 0 before any data arrives.
        setAccounts((List<BondAccountInfo>) null);

    }

    /**
     * 设置账户数据
     */
    public void setAccounts(List<?> brands) {
        // The list is accepted as List<?> and cast without a check, so passing elements of another
        // type only fails later, when onBindViewHolder reads them.
        this.accounts = brands == null ? new ArrayList<BondAccountInfo>() : (List<BondAccountInfo>) brands;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(context).inflate(
                R.layout.adapter_child_account, parent, false);

        return new AccountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AccountViewHolder viewHolder = (AccountViewHolder) holder;
        final BondAccountInfo info = accounts.get(position);
        viewHolder.nameText.setText(info.getName());
        viewHolder.accountText.setText(info.getAccount());
        // A new touch listener is created on every bind, so it always holds the position and entry
        // of the row's current data.
        viewHolder.accountLayout.setOnTouchListener(new BondTouchListener(this,viewHolder,info,position));
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    public void setItemListener(ItemBinder itemListener) {
        this.itemListener = itemListener;
    }

    class AccountViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, accountText;
        LinearLayout accountLayout;

        AccountViewHolder(View view) {
            super(view);
            nameText = findChildView(view, R.id.tv_account_name);
            accountText = findChildView(view, R.id.tv_account_number);
            accountLayout = findChildView(view, R.id.ll_account);
        }
    }

    /**
     * An unchecked generic cast lets callers assign the view to any View subtype; a wrong id or
     * type only fails at the assignment with ClassCastException.
     */
    private <T extends View> T findChildView(View parent, int id) {
        return (T) parent.findViewById(id);
    }
}
