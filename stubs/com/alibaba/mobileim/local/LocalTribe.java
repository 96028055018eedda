// Stand-in for the Alibaba OpenIM SDK: keeps conversations and messages in memory.
package com.alibaba.mobileim.local;

import com.alibaba.mobileim.gingko.model.tribe.YWTribe;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** A tribe: id, name, notice, owner and member ids (guarded by LocalIM.LOCK). */
final class LocalTribe implements YWTribe {
	private final long id;
	private final String name;
	final String notice;
	final String owner;
	final Set<String> members = new LinkedHashSet<String>();

	LocalTribe(long id, String name, String notice, String owner) {
		this.id = id;
		this.name = name == null ? "" : name;
		this.notice = notice;
		this.owner = owner;
	}

	List<String> memberIds() {
		synchronized (LocalIM.LOCK) {
			return new ArrayList<String>(members);
		}
	}

	@Override
	public long getTribeId() {
		return id;
	}

	@Override
	public String getTribeName() {
		return name;
	}

	@Override
	public String getTribeIcon() {
		return "";
	}
}
