/*
 * List adapter that turns chat messages (YWMessage) into rows, showing the newest message first.
 * Each row's MessageViewHolder parses the message content as JSON, taking a summary from its
 * header and routing keys from its customize object. By calltype it wires either accept and
 * decline buttons for a binding request, or a tap handler that opens order, fee, material or check
 * screens. The holder fields are package-visible so the separate click listener classes and
 * BindCallback can read them, along with the two user ids kept on the adapter.
 */
package com.landelin.ygtool.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.mobileim.conversation.YWMessage;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.old.message.BindListActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.util.DateUtil;
import com.landelin.ygtool.util.FileLogger;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageListAdapter extends BaseImageAdapter {

    public int currentPosition;

    public MessageListAdapter(BaseActivity context, List list) {
        super(context, list);
    }

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    /**
     * Reads the list backwards: with 5 messages, position 0 maps to index 4 and position 4 to
     * index 0.
     */
    public YWMessage getMessage(int position) {
        return (YWMessage) (mList == null ? null
                : mList.get(mList.size() - 1 - position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.lv_item_bind_list, null);
            holder = new MessageViewHolder();
            holder.timeText = (TextView) convertView
                    .findViewById(R.id.tv_time);
            holder.timeLayout = (LinearLayout) convertView
                    .findViewById(R.id.ll_time);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.cancelText = (TextView) convertView
                    .findViewById(R.id.tv_cancel);
            holder.okText = (TextView) convertView.findViewById(R.id.tv_ok);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }
        holder.bindItem(position);
        return convertView;
    }

    /**
     * Both start as the current user's id when the adapter is built, so a current user must exist
     * then; BindCallback later overwrites one of them.
     */
    String selfUserId = BaseActivity.getNowUser().getUserid();
    String cachedUserId = BaseActivity.getNowUser().getUserid();
    private String className = getClass().getName();

    /**
     * Reused across rows through the view tag, so bindItem resets the per-message fields before
     * parsing. It also acts as the click listener for the accept and decline buttons.
     */
    class MessageViewHolder implements View.OnClickListener {
        // 外部适配器，供各点击监听类访问
        final MessageListAdapter adapter = MessageListAdapter.this;
        public TextView nameText;
        public TextView timeText;
        public LinearLayout timeLayout;
        public TextView cancelText;
        public TextView okText;
        int position = -1;
        private YWMessage message;
        String customize = "";
        String callType = "";
        String summary = "";
        String itemId = "";
        String taskId = "";
        String receiveId;
        String targetUserId;
        private String userType = "";

        private MessageViewHolder() {
        }

        public void bindItem(int position) {
            this.position = position;
            receiveId = "";
            customize = "";
            callType = "";
            summary = "";
            itemId = "";
            taskId = "";
            userType = "";
            message = getMessage(position);
            // Every bind logs the raw message content before parsing.
            FileLogger.error(className + ".ViewHolder.init",
                    message.getContent());
            timeText.setText(DateUtil.formatDateTime(message
                    .getTimeInMillisecond()));
            // A JSON error stops parsing at that point and is swallowed, so each field keeps what
            // was read so far or its reset value.
            try {
                JSONObject json = new JSONObject(message.getContent());
                if (json.has("header")) {
                    JSONObject j = json.getJSONObject("header");
                    if (j.has("summary")) {
                        summary = j.getString("summary");
                    }
                }
                if (json.has("customize")) {
                    customize = json.getString("customize");
                    // customize is parsed as an object only if it contains a brace; plain text
                    // leaves callType empty, so the row gets no action.
                    if (customize.indexOf("{") != -1) {
                        JSONObject custom = new JSONObject(customize);
                        if (custom.has("calltype")) {
                            callType = custom.getString("calltype");
                        }
                        if (custom.has("receive_id")) {
                            receiveId = custom.getString("receive_id");
                        }
                        if (custom.has("userid")) {
                            targetUserId = custom.getString("userid");
                        }
                        if (custom.has("id")) {
                            itemId = custom.getString("id");
                        }
                        if (custom.has("task_id")) {
                            taskId = custom.getString("task_id");
                        }
                        if (custom.has("usertype")) {
                            userType = custom.getString("usertype");
                        }
                    }
                }
            } catch (JSONException e) {
            }
            okText.setVisibility(View.VISIBLE);
            // The header summary is preferred; without one the raw content is shown.
            if (!summary.isEmpty()) {
                nameText.setText(summary);
            } else {
                nameText.setText(message.getContent());
            }
            // The name listener and buttons are cleared first because a recycled row may still
            // carry the previous message's wiring.
            nameText.setOnClickListener(null);
            cancelText.setVisibility(View.GONE);
            okText.setVisibility(View.GONE);
            // Maps calltype to an action: bangding 0, order 1, fees 2, material 3, check 4. Any
            // other value, including empty, stays -1 and leaves the row inert.
            int action = -1;
            switch (callType) {
                case "order":
                    action = 1;
                    break;
                case "fees":
                    action = 2;
                    break;
                case "bangding":
                    action = 0;
                    break;
                case "material":
                    action = 3;
                    break;
                case "check":
                    action = 4;
                    break;
            }
            switch (action) {
                case 0:
                    // Only binding requests show the accept and decline buttons, and this holder's
                    // onClick handles them.
                    cancelText.setVisibility(View.VISIBLE);
                    okText.setVisibility(View.VISIBLE);
                    okText.setOnClickListener(this);
                    cancelText.setOnClickListener(this);
                    break;
                case 1:
                    nameText.setOnClickListener(new OrderInfoClickListener(this));
                    break;
                case 2:
                    nameText.setOnClickListener(new ExpenseInvoiceClickListener(this));
                    break;
                case 3:
                    nameText.setOnClickListener(new ConfirmMaterialClickListener2(this));
                    break;
                case 4:
                    nameText.setOnClickListener(new AcceptanceClickListener(this));
                    break;
            }
        }


        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_ok:
                    // Accepting requests user details for receiveId and userType on behalf of the
                    // current user; the work continues in BindCallback.
                    ProtocolBill.getInstance()
                            .getUserDetails(new BindCallback(this), BaseActivity.getNowUser().getUserid(), receiveId, "",
                                    "" + userType);
                    break;
                case R.id.tv_cancel:
                    ((BindListActivity) context).removeMessage(position);
                    break;
            }
        }
    }
}
