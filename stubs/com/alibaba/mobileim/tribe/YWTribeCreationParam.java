// Stand-in for the Alibaba OpenIM SDK: keeps conversations and messages in memory.
package com.alibaba.mobileim.tribe;

import com.alibaba.mobileim.gingko.model.tribe.YWTribeType;

import java.util.ArrayList;
import java.util.List;

/** What a new tribe is made of. The getters are read by the stand-in's tribe service. */
public class YWTribeCreationParam {
	private String tribeName;
	private String notice;
	private List<String> users = new ArrayList<String>();

	public YWTribeCreationParam() {
	}

	public void setTribeName(String tribeName) {
		this.tribeName = tribeName;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public void setUsers(List<String> users) {
		this.users = users == null ? new ArrayList<String>() : new ArrayList<String>(users);
	}

	public void setTribeType(YWTribeType tribeType) {
	}

	public String getTribeName() {
		return tribeName;
	}

	public String getNotice() {
		return notice;
	}

	public List<String> getUsers() {
		return users;
	}
}
