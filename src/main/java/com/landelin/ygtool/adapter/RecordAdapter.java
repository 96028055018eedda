/*
 * RecyclerView adapter for money records whose row type depends on the hosting fragment. With
 * CapitalInfoFragment2, each item is a RechargeInfoModel showing money, time and a success text.
 * With CapitalInfoFragment, each item is a WithdrawDepositInfoModel showing amount, time and a
 * processing status. The items are an untyped list, so callers must pass models that match the
 * fragment, or binding throws ClassCastException.
 */
package com.landelin.ygtool.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landelin.ygtool.activity.old.person.CapitalInfoFragment;
import com.landelin.ygtool.activity.old.person.CapitalInfoFragment2;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.RechargeInfoModel;
import com.landelin.ygtool.model.WithdrawDepositInfoModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private Fragment fragment;

    private List<?> items;

    /**
     * Indexed by the recharge type: 0 means unsuccessful, 1 means successful.
     */
    String[] successTexts = new String[]{"不成功", "成功"};
    /**
     * Indexed by the withdrawal status: 0 not processed, 1 processing started, 2 withdrawn, 3
     * rejected.
     */
    String[] statusTexts = new String[]{"未处理", "开始处理", "已提现", "已拒绝"};


    public RecordAdapter(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
        // Starts with an empty list, so getItemCount never sees null.
        setItems((List<?>) null);
    }

    public void setItems(List<?> items) {
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout
                .adapter_decharge_info, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        String s = "";
        // With any other fragment, the row's texts are not touched.
        if (fragment instanceof CapitalInfoFragment2) {
            RechargeInfoModel model = (RechargeInfoModel) items.get(position);
            h.moneyView.setText(model.getMoney());
            // The create time is in seconds, and "0" leaves the time blank. For example, "60"
            // becomes 60000 ms and is formatted in the device time zone. A non-numeric value
            // throws NumberFormatException.
            if (!"0".equals(model.getCreate_time())) {
                s = formatDate("yyyy/MM/dd  HH:mm:ss", Long
                        .parseLong(model.getCreate_time()) * 1000);
            }
            h.timeView.setText(s);
            h.statusView.setText(getStatusText(model.getType()));
        } else if (fragment instanceof CapitalInfoFragment) {
            WithdrawDepositInfoModel model = (WithdrawDepositInfoModel) items.get(position);
            h.moneyView.setText(model.getAmount());
            if (!"0".equals(model.getCreate_time())) {
                s = formatDate("yyyy/MM/dd  HH:mm:ss", Long
                        .parseLong(model.getCreate_time()) * 1000);
            }
            h.timeView.setText(s);
            // An empty or unparseable status shows an empty string.
            h.statusView.setText(parseStatus(model.getStatus()) == -1 ? "" : statusTexts[parseStatus
                    (model.getStatus())]);
        }
    }

    protected String formatDate(String format, Long date) {
        SimpleDateFormat df = new SimpleDateFormat(format);
        return df.format(new Date(date));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView moneyView, statusView, timeView;

        ViewHolder(View view) {
            super(view);
            moneyView = findView(view, R.id.tv_money);
            statusView = findView(view, R.id.tv_statue);
            timeView = findView(view, R.id.tv_time);
        }
    }

    /**
     * Maps a type string onto successTexts. For example, "1" gives the success text, while "2" or
     * "-3" raises an index error that is caught and gives "".
     */
    private String getStatusText(String status) {
        String text = "";
        if (parseStatus(status) == -1) {
            return text;
        }
        try {
            text = successTexts[parseStatus(status)];
        } catch (ArrayIndexOutOfBoundsException ignored) {
        }
        return text;
    }

    /**
     * Returns the integer value, or -1 when the string is null, empty or not an integer; "-1"
     * itself also yields -1.
     */
    private int parseStatus(String status) {
        int result = -1;
        if (!TextUtils.isEmpty(status)) {
            try {
                result = Integer.valueOf(status);
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    /**
     * Unchecked cast whose type is chosen by the caller's target, so a view of the wrong type
     * fails with ClassCastException at the assignment.
     */
    private <T extends View> T findView(View parent, int id) {
        return (T) parent.findViewById(id);
    }

}
