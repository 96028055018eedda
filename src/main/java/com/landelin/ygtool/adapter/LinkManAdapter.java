package com.landelin.ygtool.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.sdk.image.ImageUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * <p>
 * 联系人列表的适配器
 */

public class LinkManAdapter extends RecyclerView.Adapter {
    private BaseActivity activity;
    List<UserModel> users;
    OnLinkManActionListener listener;
    /**
     * lastMessage, conversation and user are scratch fields shared by every bind. They hold
     * whatever row was bound last.
     */
    YWMessage lastMessage;
    YWConversation conversation;
    UserModel user;

    /**
     * Indexed by the user's type parsed as an int: "2" shows 工头. A non-numeric type, or one
     * outside 0 to 8, throws.
     */
    private String[] typeLabels = {"未知", "业主", "工头", "设计师", "工人", "材料商", "公司用户", "物业公司", "群组"};

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final LinkManViewHolder viewHolder = (LinkManViewHolder) holder;
        bindLinkMan(viewHolder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createLinkManViewHolder(parent,viewType);
    }

    public LinkManAdapter(BaseActivity activity, List<UserModel> users) {
        this.activity = activity;
        this.users = users;
    }

    /**
     * Does not notify the adapter. The caller must call notifyDataSetChanged after replacing the
     * list.
     */
    public void setUsers(List<UserModel> users) {
        this.users = users;

    }

    public LinkManViewHolder createLinkManViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(activity);
        // The parent supplies layout params, but the row is not attached, because RecyclerView
        // attaches rows itself.
        View view = inflater.inflate(R.layout.item_link_man, parent, false);
        LinkManViewHolder viewHolder = new LinkManViewHolder(view);
        return viewHolder;

    }

    public void bindLinkMan(final LinkManViewHolder viewHolder,final int position) {

        // The first lookup is by username. If no conversation is found, the else branch tries a
        // numeric id instead.
        conversation = ApplicationEx.imKit.getIMCore().getConversationService().getConversation(users.get(position).getUsername());
        if (conversation != null) {
            lastMessage = conversation.getLastestMessage();
            if (lastMessage != null) {
                // Sub-types 1, 3, 4, 2 and 20 get a bracketed label. Sub-type 0 and any unlisted
                // sub-type show the message text.
                if (lastMessage.getSubType() == 1) {
                    viewHolder.contentView.setText("[图片]");
                } else if (lastMessage.getSubType() == 3) {
                    viewHolder.contentView.setText("[视频]");
                } else if (lastMessage.getSubType() == 0) {
                    viewHolder.contentView.setText(lastMessage.getContent());
                } else if (lastMessage.getSubType() == 4) {
                    viewHolder.contentView.setText("[动画表情]");
                } else if (lastMessage.getSubType() == 2) {
                    viewHolder.contentView.setText("[语音]");
                } else if (lastMessage.getSubType() == 20) {
                    viewHolder.contentView.setText("[名片]");
                } else {
                    viewHolder.contentView.setText(lastMessage.getContent());
                }
                viewHolder.timeView.setText(formatTime("yyyy/MM/dd", lastMessage.getTimeInMillisecond()));
            }
            int count = conversation.getUnreadCount();
            viewHolder.unreadView.setText("" + count);
            // INVISIBLE rather than GONE keeps the space, so the row layout does not shift when
            // the count is 0.
            viewHolder.unreadView.setVisibility(count == 0 ? View.INVISIBLE : View.VISIBLE);

        } else {
            // A null or empty username skips the fallback lookup.
            if ((users.get(position).getUsername() != null && !"".equals(users.get(position).getUsername()))) {
                user = users.get(position);
                // Type "8" uses the username as the id, and other types need a child id. The
                // chosen string must parse as a long, or Long.parseLong throws
                // NumberFormatException.
                if (user != null && (user.getChildId() != null || "8".equals(user.getType()))) {
                    conversation = ApplicationEx.imKit.getIMCore().getConversationService().getConversation(Long.parseLong("8".equals(user.getType()) ? user.getUsername() : user.getChildId()));
                    if (conversation != null) {
                        lastMessage = conversation.getLastestMessage();
                        if (lastMessage != null) {
                            if (lastMessage.getSubType() == 1) {
                                viewHolder.contentView.setText("[图片]");
                            } else if (lastMessage.getSubType() == 3) {
                                viewHolder.contentView.setText("[视频]");
                            } else if (lastMessage.getSubType() == 0) {
                                viewHolder.contentView.setText(lastMessage.getContent());
                            } else if (lastMessage.getSubType() == 4) {
                                viewHolder.contentView.setText("[动画表情]");
                            } else if (lastMessage.getSubType() == 2) {
                                viewHolder.contentView.setText("[语音]");
                            } else if (lastMessage.getSubType() == 20) {
                                viewHolder.contentView.setText("[名片]");
                            } else {
                                viewHolder.contentView.setText(lastMessage.getContent());
                            }
                            viewHolder.timeView.setText(formatTime("yyyy/MM/dd", lastMessage.getTimeInMillisecond()));
                        }
                    }
                }
            }
        }
        ImageUtil.loadImage(activity, viewHolder.avatarView, users.get(position).getHeadimg(), R.drawable.ic_default_head, -1);
        viewHolder.positionView.setText("（" + typeLabels[Integer.parseInt(users.get(position).getType())] + "）");
        viewHolder.nameView.setText(users.get(position).getNickname());
        // New listeners per bind capture this row's position. They read users at click time, so
        // the list must still hold that position.
        viewHolder.itemLayout.setOnClickListener(new LinkManClickListener(this,position));
        viewHolder.itemLayout.setOnLongClickListener(new LinkManLongClickListener(this,position));
    }

    /**
     * Uses the default locale and time zone. milliseconds must not be null, since it is unboxed
     * for Date.
     */
    private String formatTime(String format, Long milliseconds) {
        return new SimpleDateFormat(format).format(new Date(milliseconds));
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * Returns this for chaining. Must be set before any click, as both click listeners call it
     * without a null check.
     */
    public LinkManAdapter setListener(OnLinkManActionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * name and type are the clicked user's username and raw type string. position is the list
     * index.
     */
    public interface OnLinkManActionListener {
        void onContactClick(String name, String type);

        void onContactLongClick(String name, String type, int position);
    }

    public class LinkManViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        ImageView avatarView;
        TextView nameView;
        TextView positionView;
        TextView contentView;
        TextView timeView;
        TextView unreadView;


        public LinkManViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.item_ll_link_man);
            avatarView = (ImageView) itemView.findViewById(R.id.item_ll_link_man_iv);
            nameView = (TextView) itemView.findViewById(R.id.item_ll_link_man_tv_name);
            positionView = (TextView) itemView.findViewById(R.id.item_ll_link_man_tv_position);
            contentView = (TextView) itemView.findViewById(R.id.item_ll_link_man_tv_content);
            timeView = (TextView) itemView.findViewById(R.id.item_ll_link_man_tv_time);
            unreadView = (TextView) itemView.findViewById(R.id.item_tv_link_man_news);
        }
    }

}
