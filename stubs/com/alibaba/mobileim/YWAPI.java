// Stand-in for the Alibaba OpenIM SDK: keeps conversations and messages in memory.
package com.alibaba.mobileim;

import android.app.Application;

import com.alibaba.mobileim.local.LocalAccount;
import com.alibaba.mobileim.local.LocalIM;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry point: init once per application, then one kit per user. All kits of the process share
 * one in-memory IM, so a message one user sends reaches the other user's kit.
 */
public class YWAPI {
	private static final Map<String, YWIMKit> kits = new HashMap<String, YWIMKit>();

	private YWAPI() {
	}

	/** A new Application (a new run or test) starts with an empty IM. */
	public static void init(Application application, String appKey) {
		LocalIM.init(application, appKey);
	}

	public static YWIMKit getIMKitInstance(String userId, String appKey) {
		String id = userId == null ? "" : userId;
		synchronized (kits) {
			LocalAccount account = LocalIM.account(id, appKey);
			YWIMKit kit = kits.get(id);
			if (kit == null || kit.account != account) {
				kit = new YWIMKit(account);
				kits.put(id, kit);
			}
			return kit;
		}
	}
}
