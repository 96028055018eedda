// Stand-in for the Alibaba OpenIM SDK: keeps conversations and messages in memory.
package com.alibaba.mobileim.local;

import com.alibaba.mobileim.contact.IYWDBContact;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeMember;

/** A contact, conversation partner or tribe member. Without its own nickname it shows the name the IM knows. */
final class LocalContact implements IYWDBContact, YWTribeMember {
	private final String userId;
	private final String nickName;
	private final String appKey;

	LocalContact(String userId, String nickName, String appKey) {
		this.userId = userId == null ? "" : userId;
		this.nickName = nickName;
		this.appKey = appKey == null ? "" : appKey;
	}

	@Override
	public String getUserId() {
		return userId;
	}

	@Override
	public String getShowName() {
		return nickName != null && nickName.length() > 0 ? nickName : LocalIM.showName(userId);
	}

	@Override
	public String getAvatarPath() {
		return "";
	}

	@Override
	public String getAppKey() {
		return appKey;
	}
}
