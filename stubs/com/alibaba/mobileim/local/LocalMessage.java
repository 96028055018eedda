// Stand-in for the Alibaba OpenIM SDK: keeps conversations and messages in memory.
package com.alibaba.mobileim.local;

import com.alibaba.mobileim.conversation.YWCustomMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageBody;
import com.alibaba.mobileim.conversation.YWMessageType;

/** A message. Sending stamps the author and time; each receiver gets its own copy. */
public final class LocalMessage implements YWMessage {
	/** Sub type of one-to-one custom messages (the app reads a JSON "header.summary" of theirs). */
	static final int SUB_TYPE_CUSTOM = 66;
	/** Sub type of tribe custom messages (the app shows their content as it is). */
	static final int SUB_TYPE_TRIBE_CUSTOM = 17;

	private final YWCustomMessageBody body;
	private final boolean tribe;
	private final int transparentFlag;
	private long time;
	private String authorId = "";
	private String authorName = "";
	private YWMessageType.SendState state = YWMessageType.SendState.init;

	public LocalMessage(YWCustomMessageBody body, boolean tribe) {
		this.body = body == null ? new YWCustomMessageBody() : body;
		this.tribe = tribe;
		this.transparentFlag = this.body.getTransparentFlag();
	}

	/** Wraps a message of another kind so it can be stored. */
	static LocalMessage of(YWMessage message) {
		if (message instanceof LocalMessage) {
			return (LocalMessage) message;
		}
		YWCustomMessageBody copy = new YWCustomMessageBody();
		copy.setContent(message.getContent());
		return new LocalMessage(copy, false);
	}

	/** A friend request as it lands in the receiver's request conversation. */
	static LocalMessage request(String authorId, String authorName, String text) {
		YWCustomMessageBody body = new YWCustomMessageBody();
		body.setContent(text == null ? "" : text);
		LocalMessage message = new LocalMessage(body, false);
		message.stamp(authorId, authorName, YWMessageType.SendState.init);
		return message;
	}

	synchronized void stamp(String authorId, String authorName, YWMessageType.SendState state) {
		this.authorId = authorId == null ? "" : authorId;
		this.authorName = authorName == null ? "" : authorName;
		this.time = System.currentTimeMillis();
		this.state = state;
	}

	synchronized void setState(YWMessageType.SendState state) {
		this.state = state;
	}

	/** The receiver's copy: same author, time and content, not marked sent. */
	synchronized LocalMessage copyForReceiver() {
		YWCustomMessageBody copy = new YWCustomMessageBody();
		copy.setContent(body.getContent());
		copy.setTransparentFlag(transparentFlag);
		LocalMessage message = new LocalMessage(copy, tribe);
		message.authorId = authorId;
		message.authorName = authorName;
		message.time = time;
		message.state = YWMessageType.SendState.init;
		return message;
	}

	boolean isTribe() {
		return tribe;
	}

	/** Transparent messages (flag 1, e.g. call signalling) are stored but neither counted unread nor notified. */
	boolean isTransparent() {
		return transparentFlag == 1;
	}

	@Override
	public String getContent() {
		String content = body.getContent();
		return content == null ? "" : content;
	}

	@Override
	public int getSubType() {
		return tribe ? SUB_TYPE_TRIBE_CUSTOM : SUB_TYPE_CUSTOM;
	}

	@Override
	public synchronized long getTimeInMillisecond() {
		return time;
	}

	@Override
	public synchronized String getAuthorId() {
		return authorId;
	}

	@Override
	public synchronized String getAuthorUserName() {
		return authorName;
	}

	@Override
	public synchronized YWMessageType.SendState getHasSend() {
		return state;
	}

	@Override
	public YWMessageBody getMessageBody() {
		return body;
	}
}
