// Stand-in for the Alibaba OpenIM SDK: keeps conversations and messages in memory.
package com.alibaba.mobileim.conversation;

/** Body of a custom message: free text (the app puts JSON in it) and a transparent flag. */
public class YWCustomMessageBody extends YWMessageBody {
	private int transparentFlag;

	public YWCustomMessageBody() {
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setTransparentFlag(int flag) {
		this.transparentFlag = flag;
	}

	/** Read by the stand-in when it copies a message to the receivers. */
	public int getTransparentFlag() {
		return transparentFlag;
	}
}
