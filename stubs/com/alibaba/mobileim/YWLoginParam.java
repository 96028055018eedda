// Stand-in for the Alibaba OpenIM SDK: keeps conversations and messages in memory.
package com.alibaba.mobileim;

/** Who logs in. */
public class YWLoginParam {
	final String userId;
	final String password;

	private YWLoginParam(String userId, String password) {
		this.userId = userId;
		this.password = password;
	}

	public static YWLoginParam createLoginParam(String userId, String password) {
		return new YWLoginParam(userId, password);
	}
}
