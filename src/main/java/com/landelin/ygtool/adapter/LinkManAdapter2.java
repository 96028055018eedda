package com.landelin.ygtool.adapter;

import android.text.TextUtils;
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
import com.landelin.ygtool.openim.LoginSampleHelper;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.util.FileLogger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 载入好友列表数据
 */
public class LinkManAdapter2 extends BaseImageAdapter {

    private String roleNames[] = {"未知", "业主", "工头", "设计师",
            "工人", "材料商", "公司用户", "物业公司", "群组"};
    OnMessageActionListener listener;
    /**
     * These fields are overwritten on every getView call, so they only hold values from the row
     * bound last.
     */
    YWConversation conversation;
    YWMessage lastMessage;
    UserModel user;
    BaseActivity activity;

    protected LinkManAdapter2(BaseActivity activity, ArrayList<UserModel> items,
                              int emptyResId, int dragSortResId) {
        super(activity, items, emptyResId, dragSortResId);
        this.activity = activity;
    }

    public LinkManAdapter2(BaseActivity activity, ArrayList<UserModel> items) {
        this(activity, items, 0, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinkManViewHolder holder;
        // A recycled row reuses the holder stored in its tag.
        if (convertView == null) {
            holder = new LinkManViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_link_man, null);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (LinkManViewHolder) convertView.getTag();
        }
        UserModel user = (UserModel) getItem(position);
        // Username "1" is shown under a fixed name instead of its nickname. The same check below
        // picks the launcher icon as its avatar placeholder.
        if ("1".equals(user.getUsername())) {
            holder.name.setText("易工具");
        } else {
            holder.name.setText(user.getNickname());
        }
        // Badge, preview text and unread count are reset first, because a recycled row may still
        // show the previous user's values.
        holder.badge.setVisibility(View.GONE);
        holder.content.setText("");
        holder.newsCount.setVisibility(View.INVISIBLE);
        // The two special rows are found by nickname and read a custom conversation keyed by user
        // id. All other rows use the username as the conversation id.
        if ("系统消息".equals(user.getNickname())) {
            holder.badge.setVisibility(View.VISIBLE);
            conversation = LoginSampleHelper.getInstance().
                    getIMKit().getConversationService().
                    getCustomConversationByConversationId(user.getUserid());
            ImageUtil.loadImage(activity, holder.avatar, user.getHeadimg(),
                    R.mipmap.ic_launcher, -1);
            // With no conversation the row returns early. It gets a click that only shows a toast,
            // no long-click, and no position tag.
            if (conversation == null) {
                holder.content.setText("还没有收到消息哦");
                holder.root.setOnClickListener(new NoMessageClickListener(this));
                return convertView;
            }
            lastMessage = conversation.getLastestMessage();
            if (lastMessage != null) {
                holder.showMessage(lastMessage);
            }
            int count = conversation.getUnreadCount();
            holder.newsCount.setText("" + count);
            // A zero count is hidden with INVISIBLE rather than GONE, so it still takes its space
            // and the row does not shift.
            holder.newsCount.setVisibility(count == 0 ? View.INVISIBLE : View.VISIBLE);
        } else if ("群系统消息".equals(user.getNickname())) {
            conversation = LoginSampleHelper.getInstance().
                    getIMKit().getConversationService().
                    getCustomConversationByConversationId(user.getUserid());
            ImageUtil.loadImage(activity, holder.avatar,
                    user.getHeadimg(),
                    R.mipmap.ic_launcher, -1);
            // Unlike the system row, no placeholder text is set; the content stays cleared from
            // above.
            if (conversation == null) {
                holder.root.setOnClickListener(new GroupNoMessageClickListener(this));
                return convertView;
            }
            lastMessage = conversation.getLastestMessage();
            if (lastMessage != null) {
                holder.showMessage(lastMessage);
            }
            int count = conversation.getUnreadCount();
            holder.newsCount.setText("" + count);
            holder.newsCount.setVisibility(count == 0 ? View.INVISIBLE : View.VISIBLE);
        } else {
            conversation = ApplicationEx.imKit.getIMCore().getConversationService().getConversation(user.getUsername());
            if ("1".equals(user.getUsername())) {
                ImageUtil.loadImage(activity, holder.avatar, user.getHeadimg(), R.mipmap.ic_launcher, -1);
            } else {
                ImageUtil.loadImage(activity, holder.avatar, user.getHeadimg(), R.drawable.ic_default_head, -1);
            }
            if (conversation != null) {
                lastMessage = conversation.getLastestMessage();
                if (lastMessage != null) {
                    holder.showMessage(lastMessage);
                }
                int count = conversation.getUnreadCount();
                holder.newsCount.setText("" + count);
                holder.newsCount.setVisibility(count == 0 ? View.INVISIBLE : View.VISIBLE);
            } else if (user.getUsername() != null && !"".equals(user.getUsername())) {
                this.user = user;
                if (this.user != null) {
                    if (user.getChildId() != null || "8".equals(user.getType())) {
                        conversation = ApplicationEx.imKit.getIMCore().getConversationService().
                                getConversation(Long.parseLong("8".equals(user.getType()) ? user.getUsername()
                                        : user.getChildId()));
                        if (conversation != null) {
                            lastMessage = conversation.getLastestMessage();
                            if (lastMessage != null) {
                                holder.showMessage(lastMessage);
                            }
                        }
                    }
                }
            }
        }
        // ItemClickListener and ItemLongClickListener read this position tag to find the user.
        holder.root.setTag(position);
        holder.root.setOnClickListener(new ItemClickListener(this));
        holder.root.setOnLongClickListener(new ItemLongClickListener(this));
        return convertView;
    }

    /**
     * Builds a new formatter on each call, with the default locale and time zone.
     */
    private String formatDate(String format, Long time) {
        return new SimpleDateFormat(format).format(new Date(time));
    }

    public LinkManAdapter2 setOnMessageActionListener(OnMessageActionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 处理点击聊天的事件
     */
    public interface OnMessageActionListener {
        /**
         * 点击聊天
         *
         * @param id   聊天ID
         * @param type 聊天类型
         */
        void onItemClick(String id, String type);

        /**
         * 长按聊天
         *
         * @param id    聊天ID
         * @param type  聊天类型
         * @param index 聊天的第几项
         */
        void onItemLongClick(String id, String type, int index);
    }

    private class LinkManViewHolder {
        ImageView avatar;
        LinearLayout root;
        TextView name, position, content, time, newsCount, badge;

        public void bindViews(View convertView) {
            root = (LinearLayout) convertView.findViewById(R.id.item_ll_link_man);
            avatar = (ImageView) convertView.findViewById(R.id.item_ll_link_man_iv);
            name = (TextView) convertView.findViewById(R.id.item_ll_link_man_tv_name);
            position = (TextView) convertView.findViewById(R.id.item_ll_link_man_tv_position);
            content = (TextView) convertView.findViewById(R.id.item_ll_link_man_tv_content);
            time = (TextView) convertView.findViewById(R.id.item_ll_link_man_tv_time);
            newsCount = (TextView) convertView.findViewById(R.id.item_tv_link_man_news);
            badge = (TextView) convertView.findViewById(R.id.tv_gf);
        }

        /**
         * Chooses the preview text by message sub type; unknown sub types show the raw content.
         */
        private void showMessage(YWMessage lastMessage) {
            FileLogger.error("initMessage", lastMessage.getContent());
            if (lastMessage.getSubType() == 1) {
                content.setText("[图片]");
            } else if (lastMessage.getSubType() == 3) {
                content.setText("[视频]");
            } else if (lastMessage.getSubType() == 0) {
                content.setText(lastMessage.getContent());
            } else if (lastMessage.getSubType() == 4) {//动画表情
                content.setText("[动画表情]");
            } else if (lastMessage.getSubType() == 2) {
                content.setText("[语音]");
            } else if (lastMessage.getSubType() == 20) {
                content.setText("[名片]");
            } else if (lastMessage.getSubType() == 66) {
                // For sub type 66 the content is parsed as JSON. A calltype of "bangding" shows a
                // fixed label, otherwise header.summary if present, otherwise the raw content.
                // Parse errors fall through to these defaults.
                String callType = "";
                JSONObject header = null;
                try {
                    JSONObject content = new JSONObject(
                            lastMessage.getContent());
                    if (content.has("calltype")) {
                        callType = content.getString("calltype");
                    }
                    if (content.has("header")) {
                        header = content.getJSONObject("header");
                    }
                } catch (JSONException e) {
                }
                if (!TextUtils.isEmpty(callType) && callType.equals("bangding")) {
                    content.setText("[绑定]");
                } else if (header != null && header.has("summary")) {
                    String summary = "";
                    try {
                        summary = header.getString("summary");
                    } catch (JSONException e) {
                    }
                    content.setText(summary);
                } else {
                    content.setText(lastMessage.getContent());
                }
            } else {
                content.setText(lastMessage.getContent());
            }
            // Shows the date only, with no time of day.
            time.setText(formatDate("yyyy/MM/dd", lastMessage.getTimeInMillisecond()));
        }
    }
}
