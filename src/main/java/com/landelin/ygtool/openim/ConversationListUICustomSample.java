/*
 * Customizes the IM conversation-list screen through the SDK's pointcut hooks: the SDK calls these
 * overrides to get a title bar, an empty-state view, flags and per-row views. The title bar reads
 * the IM core's login user id and app key to choose between a "not logged in" state with a login
 * button and a logged-in state with a contacts button. The login callbacks later switch the same
 * views, so the title, tvback and rightButton fields are shared between the builder and those
 * callbacks. Custom conversations get row type 0 and are drawn by getCustomItemView from the
 * conversation body, latest message and unread count, while other rows go to the SDK defaults. A
 * smiley helper turns message text into emoji spans, caching each result by text and computing the
 * available width once on first use.
 */
package com.landelin.ygtool.openim;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMConversationListUI;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWCustomConversationBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.conversation.YWTribeConversationBody;
import com.alibaba.mobileim.kit.contact.YWContactHeadLoadHelper;
import com.alibaba.mobileim.lib.presenter.conversation.CustomViewConversation;
import com.alibaba.mobileim.utility.IMSmilyCache;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.util.FileLogger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 会话界面主要view回调接口类
 */
public class ConversationListUICustomSample extends IMConversationListUI{
	/**
	 * Prefix for the log tags written by getCustomItemView.
	 */
	private static final String TAG = "ConversationListUICustomSample";
	/**
	 * Pixel width available for message text; it stays 0 until initSmilyManager computes it.
	 */
	private int contentWidth;
	/**
	 * Assigned in getCustomConversationListTitle and reused by the login callbacks to switch
	 * between the login and logged-in title states.
	 */
	TextView tvback,title,rightButton;
	IWxCallback callback;
    /**
     * Read from the login helper when this object is built, so the helper's IM kit must already
     * exist when the SDK creates this class; contactService is taken from it at the same moment.
     */
    public YWIMKit mIMKit = LoginSampleHelper.getInstance().getIMKit();
    IYWContactService contactService = mIMKit.getContactService();
	 /**
	  * One custom row type whose id is 0; the array length is the type count reported to the SDK.
	  */
	 private final int[] viewTypeArray = {0};

	/**
	 * Receives the pointcut this customization is bound to and hands it to the base class.
	 */
	public ConversationListUICustomSample(Pointcut pointcut){
		super(pointcut);
	}
	/**
	 * demo定制的消息页title，
	 * 此处使用会话自定义item面，自定义了title，demo的自定义item布局中没有自带title
	 */
	@Override
	public View getCustomConversationListTitle(final Fragment fragment, Context context, LayoutInflater inflater) {
		// 使用inflater.inflate(resource, root, attachToRootFalse)来构造View对象，而不是使用inflater.inflate(resource, null)，避免新建的View丢失LayoutParams的属性。
		RelativeLayout customTitleView = (RelativeLayout) inflater.inflate(R.layout.comm_title, new RelativeLayout(context), false);
		// Kept in fields rather than locals so the login callbacks below can update them after
		// this method has returned.
		title = (TextView)customTitleView.findViewById(R.id.tv_title);
		tvback = (TextView)customTitleView.findViewById(R.id.tv_left);
		tvback.setText("登录IM");
		tvback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((HomeActivity)fragment.getActivity()).showDialog();
				// Logs in with the current user's child id and IM password; success switches the
				// title bar to the logged-in state, and an error leaves the login button showing.
				LoginSampleHelper.getInstance().login_Sample(BaseActivity.getNowUser().getChildId(), BaseActivity.getNowUser().getImpassword(), "YOUR_APP_KEY", new IWxCallback() {
					@Override
					public void onSuccess(Object... result) {
						((HomeActivity)fragment.getActivity()).showToast("登入成功");
						((HomeActivity)fragment.getActivity()).dissDialog();
						title.setText("消息");
						tvback.setVisibility(View.GONE);
						// rightButton is assigned later in this method, before any click can
						// trigger this callback.
						rightButton.setVisibility(View.VISIBLE);
					}

					@Override
					public void onProgress(int progress) {

					}

					@Override
					public void onError(int errCode, String description) {
						((HomeActivity)fragment.getActivity()).showToast(description);
						((HomeActivity)fragment.getActivity()).dissDialog();

						// Restores the logged-out state so the user can tap the login button
						// again.
						tvback.setVisibility(View.VISIBLE);
						rightButton.setVisibility(View.GONE);
					}
				});
			}
		});
		ImageView back = (ImageView)customTitleView.findViewById(R.id.im_left);
		// The image arrow is hidden; the text view on the left acts as the login button instead.
		back.setVisibility(View.GONE);
		rightButton = (TextView)customTitleView.findViewById(R.id.tv_right);
		rightButton.setText("联系人");
		// The contacts button's click handler does nothing.
		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		title.setText("消息");
		String userid = LoginSampleHelper.getInstance().getIMKit().getIMCore().getLoginUserId();//用户id
		String appKey = LoginSampleHelper.getInstance().getIMKit().getIMCore().getAppKey();//appkey
		// An empty login user id or an empty app key counts as not logged in: the title reads 未登录,
		// the login button shows and the contacts button hides; otherwise the reverse.
		if(TextUtils.isEmpty(userid)||TextUtils.isEmpty(appKey)) {
			title.setText("未登录");
			tvback.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.GONE);
		}else{
			tvback.setVisibility(View.GONE);
			rightButton.setVisibility(View.VISIBLE);
		}
		return customTitleView;
	}

    @Override
    public void setCustomTitleProgressBar(Fragment fragment, View rootView, boolean isConnected) {
    }
	/**
	 * demo定制的消息页title，
	 * 此处使用会话自定义item面，自定义了title，demo的自定义item布局中没有自带title
	 */
	@Override
	public boolean needHideTitleView(Fragment fragment) {		
		// Returning false keeps the title area, where the view from getCustomConversationListTitle
		// goes.
		return false;
	}

    @Override
    public boolean needHideNullNetWarn(Fragment fragment) {
        // Returning false keeps the no-network warning visible when it applies.
        return false;
    }


    @Override
	public boolean getPullToRefreshEnabled() {
		return true;
	}

	@Override
	public int getTribeConversationHead(Fragment fragment, YWConversation conversation) {
		// Every tribe conversation gets the same default head drawable, whatever the conversation.
		return R.drawable.aliwx_tribe_head_default;
	}

    @Override
    public String getCustomTopConversationColor() {
        // Background color for top (sticky) conversations, as a hex RGB string.
        return "#e1f5fe";
    }

    @Override
    public boolean enableSearchConversations(Fragment fragment) {
        return false;
    }

	/**
 * 自定义会话View，即自定义ItemView的展示样式，自定义整个View
 */
	@Override
	public View getCustomView(Context context, YWConversation conversation, View convertView, ViewGroup parent) {
	    LayoutInflater inflater = LayoutInflater.from(context);
	    ViewHolder viewHolder = null;

	    // A new row inflates the layout and stores a holder as its tag; a recycled row reads that
	    // holder back.
	    if (convertView == null) {
	        viewHolder = new ViewHolder();
	        convertView = inflater.inflate(R.layout.demo_conversation_custom_view_item, parent, false);
	        convertView.setTag(viewHolder);
	    } else {
	        viewHolder = (ViewHolder) convertView.getTag();
	    }

	    // The two text views are looked up again on every call, including for recycled rows.
	    viewHolder.conversationName = (TextView) convertView.findViewById(R.id.conversation_name);
	    viewHolder.conversationContent = (TextView) convertView.findViewById(R.id.conversation_content);

	    // 可以自定义自己的业务显示属性，例如自定义的会话使用setConversationName接口记录昵称，此处从自定义对象cvs中取出我们存储的属性，并显示
	    CustomViewConversation cvs = (CustomViewConversation) conversation;
	    // The conversation is cast to CustomViewConversation, so this view only fits that kind; an
	    // empty stored name falls back to a fixed label.
	    if (TextUtils.isEmpty(cvs.getConversationName())) {
	        viewHolder.conversationName.setText("可自定义View布局的会话");
	    } else {
	    	viewHolder.conversationName.setText(cvs.getConversationName());
	    }
	    viewHolder.conversationContent.setText(cvs.getLatestContent());
	    return convertView;
	}

	/**
	 * Holds the two text views of a getCustomView row.
	 */
	static class ViewHolder {
	    TextView conversationName;
	    TextView conversationContent;
	}

	 /**
	  * This and the next two lifecycle overrides only forward to the base class.
	  */
	 @Override
	 public void onDestroy(Fragment fragment) {
		 super.onDestroy(fragment);
	 }

	@Override
	public void onActivityCreated(Bundle savedInstanceState, Fragment fragment) {
		super.onActivityCreated(savedInstanceState, fragment);
	}

	@Override
	public void onResume(Fragment fragment) {
		super.onResume(fragment);
	}

	@Override
	public View getCustomEmptyViewInConversationUI(Context context) {

		// Shown when the list is empty: centered text at size 18 (scaled pixels) asking the user
		// to start a chat.
		TextView textView = new TextView(context);
		textView.setText("还没有会话哦，快去找人聊聊吧!");
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(18);
		return textView;
	}

	@Override
	public int getCustomBackgroundResId() {

		return 0;
	}

	@Override
	public int getCustomItemViewTypeCount() {
			// Returns 1, the length of viewTypeArray.
			return viewTypeArray.length;
	}

	@Override
	public int getCustomItemViewType(YWConversation conversation) {
		//在这里可以根据自己项目业务实现逻辑
		if (conversation.getConversationType() == YWConversationType.Custom) {
			// Custom conversations map to type 0; every other conversation type gets whatever the
			// base class returns.
			return viewTypeArray[0];
		}
		return super.getCustomItemViewType(conversation);
	}

	@Override
	public View getCustomItemView(Fragment fragment, YWConversation conversation, View convertView, int itemType, YWContactHeadLoadHelper headLoadHelper, ViewGroup parent) {
		// Only itemType 0 is built here, for example a Custom conversation; any other itemType
		// returns the base class's view.
		if (itemType == viewTypeArray[0]) {
			ViewHolder1 viewHolder1;
			// A fresh row inflates item_link_man and caches its five views in a ViewHolder1 tag; a
			// recycled row reads the holder back.
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
				viewHolder1 = new ViewHolder1();
				convertView = inflater.inflate(R.layout.item_link_man,
						parent, false);
				viewHolder1.head = (ImageView) convertView
						.findViewById(R.id.item_ll_link_man_iv);
				viewHolder1.name = (TextView) convertView
						.findViewById(R.id.item_ll_link_man_tv_name);
				viewHolder1.content = (TextView) convertView
						.findViewById(R.id.item_ll_link_man_tv_content);
				viewHolder1.time = (TextView) convertView
						.findViewById(R.id.item_ll_link_man_tv_time);
				viewHolder1.news = (TextView) convertView
						.findViewById(R.id.item_tv_link_man_news);
				convertView.setTag(viewHolder1);
			}else{
				viewHolder1 = (ViewHolder1) convertView.getTag();
			}
			// Both start empty, so a body of none of the three known types shows an empty name and
			// loads an empty path.
			String name = "";
			String path = "";
			// Resets the head first so a recycled row does not show the previous conversation's
			// avatar before the new one loads.
			viewHolder1.head.setImageResource(R.drawable.ic_default_head);
			// The name and avatar path depend on the body type: custom bodies get the fixed label
			// 群系统消息 with no path, P2P bodies the contact's show name and avatar, and tribe bodies
			// the tribe name and icon; each branch logs what it found.
			if (conversation.getConversationBody() instanceof YWCustomConversationBody) {
				final YWCustomConversationBody contact = (YWCustomConversationBody) conversation.getConversationBody();

				contact.getIdentity();

				FileLogger.error(TAG+".getCustomItemView.YWCustomConversationBody",contact.getIdentity()+";"+contact.getExtraData());
				name = "群系统消息";
		    } else if (conversation.getConversationBody() instanceof YWP2PConversationBody) {
				YWP2PConversationBody contact = (YWP2PConversationBody) conversation.getConversationBody();
				name = contact.getContact().getShowName();
				path = contact.getContact().getAvatarPath();
				FileLogger.error(TAG+".getCustomItemView.YWP2PConversationBody",contact.getContact().getShowName()+";"+contact.getContact().getAvatarPath()+";"+contact.getContact().getUserId()+";"+contact.getContact().getAppKey());
		    } else if (conversation.getConversationBody() instanceof YWTribeConversationBody) {
		        YWTribeConversationBody tribe = (YWTribeConversationBody) conversation.getConversationBody();
				name = tribe.getTribe().getTribeName();
				path = tribe.getTribe().getTribeIcon();
				FileLogger.error(TAG+".getCustomItemView.YWTribeConversationBody",name+";"+path);
		    }else{
				FileLogger.error(TAG+".getCustomItemView",name+";"+path);
		    }
			viewHolder1.name.setText(name);
			// Loads the avatar into head with ic_my_address_error as the fallback image; the cast
			// needs the fragment's activity to be a BaseActivity.
			ImageUtil.loadImage((BaseActivity) fragment.getActivity(),path,R.drawable.ic_my_address_error,viewHolder1.head);
			// With no latest message, content and time are cleared so a recycled row shows nothing
			// left over.
			YWMessage msg = conversation.getLastestMessage();
			if (msg != null) {
				// 按消息子类型显示摘要
				if(msg.getSubType()== 1) {
					viewHolder1.content.setText("[图片]");
				}else if(msg.getSubType()== 3) {
					viewHolder1.content.setText("[视频]");
				}else if(msg.getSubType()== 0) {
					// Subtype 0, like any subtype not listed, shows the raw message content.
					viewHolder1.content.setText(msg.getContent());
				}else if(msg.getSubType()== 4) {
					viewHolder1.content.setText("[动画表情]");
				}else if(msg.getSubType()== 2) {
					viewHolder1.content.setText("[语音]");
				}else if(msg.getSubType()== 20) {
					viewHolder1.content.setText("[名片]");
				}else{
					viewHolder1.content.setText(msg.getContent());
				}
				// Shows only year, month and day, formatted in the device's default time zone.
				viewHolder1.time.setText(transferLongToDate("yyyy/MM/dd", msg.getTimeInMillisecond()));
			} else {
				viewHolder1.content.setText("");
				viewHolder1.time.setText("");
			}
			// Unread badge: with 3 unread it shows "3" and is visible; at 0 it becomes INVISIBLE,
			// so it still takes up its space in the row.
			int unreadNum = conversation.getUnreadCount();
			viewHolder1.news.setText(unreadNum + "");
			viewHolder1.news.setVisibility(unreadNum == 0 ? View.INVISIBLE
					: View.VISIBLE);
		} else {
			return super.getCustomItemView(fragment, conversation, convertView, itemType, headLoadHelper, parent);
		}
		return convertView;
	}
	/**
	 * Caches the five views of an item_link_man row for getCustomItemView.
	 */
	public class ViewHolder1 {
		// 头像
		ImageView head;
		// 名称
		TextView name;
		// 时间
		public TextView time;
		// 消息内容
		TextView content;
		// 新消息数目
		public TextView news;
	}

	/**
	 * Formats epoch milliseconds with the given pattern in the default locale and time zone,
	 * building a new formatter on each call.
	 */
	private String transferLongToDate(String dateFormat, Long millSec) {
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
		Date date = new Date(millSec);
		return sdf.format(date);
	}
	/**
	 * View holder for a row with unread, draft and @-mention markers; setSmilyContent writes into
	 * its content view.
	 */
	public class ViewHolder2 {
		// 头像
		ImageView head;
		// 名称
		TextView name;
		// 时间
		TextView time;
		// 消息内容
		TextView content;
		// 新消息数目
		TextView unread;
		// 有草稿显示标志
		TextView draftNotify;
		// 有人@我的消息类型
		TextView atMsgNotify;
	}

	// 表情mgr类
	IMSmilyCache smilyManager;
	/**
	 * Keyed by the raw message text, so identical text reuses one converted span.
	 */
	private Map<String, CharSequence> mSmilyContentCache = new HashMap<String, CharSequence>();
	/**
	 * Smiley size in pixels, set together with contentWidth in initSmilyManager.
	 */
	int defaultSmilySize = 0;


	/**
	 * Puts emoji-span text into the holder's content view. Non-null content on a view with a paint
	 * is first ellipsized to contentWidth using the view's ellipsize mode and then converted;
	 * otherwise the raw content is converted. Either way the result is cached under the original
	 * text, so a later call with the same text gets the cached span even if the width has changed.
	 */
	private void setSmilyContent(Context context, String content,
								 ViewHolder2 holder) {
		// Must run first: it sets smilyManager, defaultSmilySize and contentWidth, which the rest
		// of this method reads.
		initSmilyManager(context);

		if (content != null && holder.content.getPaint() != null) {
			// A cache hit returns at once, skipping ellipsizing and conversion.
			CharSequence csQQFaceContent = mSmilyContentCache.get(content);
			if (csQQFaceContent != null) {
				holder.content.setText(csQQFaceContent);
				return;
			}

			// Cuts the text to one line's width before conversion; for example, text 500 px wide
			// with contentWidth 300 is cut with an ellipsis at about 300 px.
			CharSequence c = TextUtils.ellipsize(content,
					holder.content.getPaint(), contentWidth,
					holder.content.getEllipsize());
			// 转为qq表情
			csQQFaceContent = smilyManager.getSmilySpan(context, String.valueOf(c),
					defaultSmilySize, false);
			mSmilyContentCache.put(content, csQQFaceContent);
			holder.content.setText(csQQFaceContent);
		} else {
			// Reached when content is null or the view has no paint; the raw text is converted
			// without ellipsizing.
			CharSequence csQQFaceContent = mSmilyContentCache.get(content);
			if (csQQFaceContent != null) {
				holder.content.setText(csQQFaceContent);
				return;
			}
			csQQFaceContent = smilyManager.getSmilySpan(context, content,
					defaultSmilySize, false);
			mSmilyContentCache.put(content, csQQFaceContent);
			holder.content.setText(csQQFaceContent);
		}

	}

	/**
	 * 配置IMSmilyCache，初始化和cotentWidth
	 */
	private void initSmilyManager(Context context) {
		// The setup runs only once, while smilyManager is still null.
		if (smilyManager == null) {
			smilyManager = IMSmilyCache.getInstance();
			defaultSmilySize = (int) context.getResources().getDimension(
					R.dimen.aliwx_smily_column_width);
			// Text width is the screen width minus two column margins, the head size and the right
			// content margin; for example, a 1080 px screen with 24 px margins, a 144 px head and
			// a 40 px right margin gives 1080 - 48 - 144 - 40 = 848 px.
			contentWidth = context.getResources().getDisplayMetrics().widthPixels
					- context.getResources().getDimensionPixelSize(R.dimen.aliwx_column_up_unit_margin) * 2
					- context.getResources().getDimensionPixelSize(R.dimen.aliwx_common_head_size)
					- context.getResources().getDimensionPixelSize(R.dimen.aliwx_message_content_margin_right);
		}
	}
}
