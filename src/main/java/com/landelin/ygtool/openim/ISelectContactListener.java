/*
 * Callback interface that receives the chosen contacts when a selection completes.
 */
package com.landelin.ygtool.openim;

import com.alibaba.mobileim.contact.IYWContact;

import java.util.List;

public interface ISelectContactListener {
    /**
     * @param contactList 返回选择的联系人列表
     */
    void onSelectCompleted(List<IYWContact> contactList);
}
