// Stand-in for the Alibaba OpenIM SDK: keeps conversations and messages in memory.
package com.alibaba.mobileim.kit.contact;

/** Handed to custom list rows to load avatars; the stand-in's rows load their own. */
public class YWContactHeadLoadHelper {
	public YWContactHeadLoadHelper() {
	}
}
