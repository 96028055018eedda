/*
 * Lists YWMessage entries in a RecyclerView, showing each sender's avatar, user name and message
 * text, plus either an agree button or an agreed label chosen by the message's send state. The
 * list is held by reference and replaced through setMessages, which redraws every row. Tapping
 * agree calls back into the activity only when it is a FriendsRequestActivity; in any other
 * activity this adapter sets no click listener on the button.
 */
package com.landelin.ygtool.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageType;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.old.message.FriendsRequestActivity;
import com.landelin.ygtool.business.R;

import java.util.List;

public class FriendRequestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private BaseActivity activity;
    private List<YWMessage> messages;

    public FriendRequestAdapter(BaseActivity activity, List<?> messages) {
        this.activity = activity;
        // The unchecked cast lets callers pass a List<?>; because of erasure, an element that is
        // not a YWMessage fails only when onBindViewHolder reads it.
        this.messages = (List<YWMessage>) messages;
    }

    public void setMessages(List<?> messages) {
        this.messages = (List<YWMessage>) messages;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_friends_request, parent, false);

        return new FriendRequestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FriendRequestViewHolder viewHolder = (FriendRequestViewHolder) holder;

        final YWMessage message = messages.get(position);

        // The avatar is looked up by the author id through the activity's loadWebImage.
        activity.loadWebImage(viewHolder.avatarView, message.getAuthorId());
        viewHolder.nameView.setText(message.getAuthorUserName());
        viewHolder.describeView.setText(message.getMessageBody().getContent());

        // When the send state is sended the agreed label replaces the agree button, and otherwise
        // the reverse; both views are set on each bind so a recycled row keeps no stale
        // visibility.
        if (message.getHasSend() == YWMessageType.SendState.sended) {
            viewHolder.agreementView.setVisibility(View.GONE);
            viewHolder.agreementedView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.agreementView.setVisibility(View.VISIBLE);
            viewHolder.agreementedView.setVisibility(View.GONE);
            // 好友请求才能同意（群系统消息也用这个列表）
            if (activity instanceof FriendsRequestActivity) {
                viewHolder.agreementView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((FriendsRequestActivity) activity).agree(message);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Casts the found view to whatever type the caller assigns it to, so a mismatched id and field
     * type fails with a ClassCastException at that assignment.
     */
    protected <T extends View> T findViewInRow(View view, int id) {
        return (T) view.findViewById(id);
    }

    /**
     * Looks up the row's five views once per created holder so that binding does not repeat
     * findViewById.
     */
    class FriendRequestViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView describeView;
        TextView agreementView;
        TextView agreementedView;
        ImageView avatarView;

        public FriendRequestViewHolder(View itemView) {
            super(itemView);

            nameView = findViewInRow(itemView, R.id.tv_name);
            describeView = findViewInRow(itemView, R.id.tv_describe);
            agreementView = findViewInRow(itemView, R.id.tv_agreement);
            agreementedView = findViewInRow(itemView, R.id.tv_agreemented);
            avatarView = findViewInRow(itemView, R.id.iv_img);
        }
    }

}
