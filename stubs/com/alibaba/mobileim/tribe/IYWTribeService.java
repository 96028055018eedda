// Stand-in for the Alibaba OpenIM SDK: keeps conversations and messages in memory.
package com.alibaba.mobileim.tribe;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;

import java.util.List;

/** Tribes (chat groups) of one account. Results come back on the main looper. */
public interface IYWTribeService {
	/** onSuccess(List of YWTribe): the tribes the account belongs to. */
	void getAllTribesFromServer(IWxCallback callback);

	/** onSuccess(List of YWTribeMember); onError when there is no such tribe. */
	void getMembersFromServer(IWxCallback callback, long tribeId);

	/** onSuccess(YWTribe): the new tribe, with the account and the param's users as members. */
	void createTribe(IWxCallback callback, YWTribeCreationParam param);

	void inviteMembers(long tribeId, List<IYWContact> contacts, IWxCallback callback);

	void exitFromTribe(IWxCallback callback, long tribeId);
}
