// Stand-in for the Alibaba OpenIM SDK: keeps conversations and messages in memory.
package com.alibaba.mobileim.gingko.model.tribe;

import com.alibaba.mobileim.contact.IYWContact;

/** A member of a tribe; usable wherever a contact is. */
public interface YWTribeMember extends IYWContact {
}
