// Stand-in for the Alibaba OpenIM SDK: keeps conversations and messages in memory.
package com.alibaba.mobileim.contact;

/** A contact kept in the account's contact list. */
public interface IYWDBContact extends IYWContact {
}
