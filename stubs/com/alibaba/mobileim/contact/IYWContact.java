// Stand-in for the Alibaba OpenIM SDK: keeps conversations and messages in memory.
package com.alibaba.mobileim.contact;

/** A user as the IM knows it. */
public interface IYWContact {
	String getUserId();

	/** The nickname, or the user id when no nickname is known. */
	String getShowName();

	String getAvatarPath();

	String getAppKey();
}
