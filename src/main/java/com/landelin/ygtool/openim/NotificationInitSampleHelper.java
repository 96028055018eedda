/*
 * Supplies the IM kit's notification hooks for this app: a fixed app name and icon, quiet, vibrate
 * and sound switches, and an intent for when a notification is tapped. The three switches are
 * static fields, so init() loads sound and vibration from DemoSimpleKVStore, and any instance's
 * setters change what every instance reports. For peer-to-peer conversations whose contact id is
 * "1", getNotificationTips parses the message content as JSON, reads the customize payload and
 * stores a NewsRecord through NewsDao according to calltype. getCustomNotificationIntent opens
 * BindListActivity for the same conversations.
 */
package com.landelin.ygtool.openim;

import android.content.Intent;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMNotification;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.utility.IMSmilyCache;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.old.message.BindListActivity;
import com.landelin.ygtool.db.model.NewsRecord;
import com.landelin.ygtool.db.dao.NewsDao;
import com.landelin.ygtool.business.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 初始化消息通知设置
 */
public class NotificationInitSampleHelper extends IMNotification {
    /**
     * Static, so every instance shares it. It stays false until setNeedQuiet is called, because
     * init does not load it.
     */
    private static boolean mNeedQuiet;
    /**
     * Starts as true and stays true if init runs while the kit is null.
     */
    private static boolean mNeedVibrator = true;
    private static boolean mNeedSound = true;

    /**
     * LoginSampleHelper must already hold an IM kit. With a null kit nothing changes:
     * notifications are not enabled and the sound and vibration flags keep their defaults. A
     * stored value counts as on only when it equals 1, so 0 or any other number turns the flag
     * off.
     */
    public static void init() {
        YWIMKit mIMKit = LoginSampleHelper.getInstance().getIMKit();
        if (mIMKit != null) {
            mIMKit.setEnableNotification(true);
            mNeedSound = (DemoSimpleKVStore.getNeedSound()==1);
            mNeedVibrator = (DemoSimpleKVStore.getNeedVibration()==1);
        }
    }

    public NotificationInitSampleHelper(Pointcut pointcut) {
        super(pointcut);
    }

    @Override
    public String getAppName() {
        return "易工具";
    }

    @Override
    public int getNotificationIconResID() {
        //使用自定义图标
            int iconId = R.mipmap.ic_launcher;
        return iconId;
    }

    @Override
    public int getNotificationSoundResId() {
        return 0;
    }

    /**
     * Each setter writes a static field, so the change is seen by every instance, not only this
     * one.
     */
    public void setNeedQuiet(boolean needQuiet) {
        mNeedQuiet = needQuiet;
    }

    public void setNeedVibrator(boolean needVibrator) {
        mNeedVibrator = needVibrator;
    }

    public void setNeedSound(boolean needSound) {
        mNeedSound = needSound;
    }

    /**
     * 是否需要通知静音
     *
     */
    @Override
    public boolean needQuiet(YWConversation conversation, YWMessage message) {
        // Gives the same value for every conversation and message, because the parameters are not
        // consulted.
        return mNeedQuiet;
    }

    @Override
    public boolean needVibrator(YWConversation conversation, YWMessage message) {
        return mNeedVibrator;
    }

    @Override
    public boolean needSound(YWConversation conversation, YWMessage message) {
        return mNeedSound;
    }

    @Override
    public CharSequence getNotificationTips(YWConversation conversation, YWMessage message, int unReadCount,
                                            IMSmilyCache imSmilyHelper) {
        // Only peer-to-peer conversations whose contact user id is exactly "1" are parsed and
        // stored. Every other message falls straight through to the null return.
        if (conversation.getConversationBody() instanceof YWP2PConversationBody) {
            YWP2PConversationBody wxConversationBody = (YWP2PConversationBody) conversation.getConversationBody();
            if ("1".equals(wxConversationBody.getContact().getUserId())) {
                String content = message.getContent();

                // Each field starts empty, so a missing key or a parse failure leaves calltype as
                // "". That value matches no case below, so nothing is stored.
                String calltype = "";
                String receive_id = "";
                String userid = "";
                String id = "";
                String task_id = "";
                String message_type = "";
                String call_sub_type = "";
                try {
                    JSONObject object = new JSONObject(content);
                    if (object.has("header")) {
                        JSONObject header = object.getJSONObject("header");
                        String summary = "";
                        if (header.has("summary")) {
                            summary = header.getString("summary");
                        }
                    }
                    if (object.has("customize")) {
                        String customize = object.getString("customize");
                        // customize is itself a JSON string, and a value with no opening brace,
                        // such as plain text, is skipped. If it has a brace but fails to parse,
                        // the JSONException is caught below before any field is set.
                        if (customize.indexOf("{") != -1) {
                            JSONObject customizeobj = new JSONObject(customize);
                            if (customizeobj.has("calltype")) {
                                calltype = customizeobj.getString("calltype");
                            }
                            if (customizeobj.has("receive_id")) {
                                receive_id = customizeobj.getString("receive_id");
                            }
                            if (customizeobj.has("userid")) {
                                userid = customizeobj.getString("userid");
                            }

                            if (customizeobj.has("id")) {
                                id = customizeobj.getString("id");
                            }

                            if (customizeobj.has("task_id")) {
                                task_id = customizeobj.getString("task_id");
                            }
                            if (customizeobj.has("message_type")) {
                                message_type = customizeobj.getString("message_type");
                            }

                            if (customizeobj.has("call_sub_type")) {
                                call_sub_type = customizeobj.getString("call_sub_type");
                            }

                        }
                    }
                } catch (JSONException e) {
                    // content that is not valid JSON is ignored
                }

                // Example: customize {"calltype":"order","id":"42","call_sub_type":"3"} stores a
                // record with type "1", subtype "3" and order id "42".
                switch (calltype) {
                    //待接单
                    case "order":
                        NewsRecord record = new NewsRecord();
                        // With no logged-in user, the record is filed under user id "0".
                        if (BaseActivity.getNowUser() == null) {
                            record.setUserId("0");
                        } else {
                            record.setUserId(BaseActivity.getNowUser().getUserid());
                        }
                        record.setType("1");//新订单消息
                        record.setSubType(call_sub_type);
                        record.setOrderId(id);
                        // A new NewsDao is built from the application context for each record
                        // stored.
                        NewsDao dao = new NewsDao(ApplicationEx.getAppContext());
                        dao.insert(record);
                        break;
                    //提交物料信息通知
                    case "material":
                        NewsRecord record1 = new NewsRecord();
                        if (BaseActivity.getNowUser() == null) {
                            record1.setUserId("0");
                        } else {
                            record1.setUserId(BaseActivity.getNowUser().getUserid());
                        }
                        record1.setType("2");
                        record1.setSubType("1");
                        record1.setTaskId(task_id);
                        NewsDao dao1 = new NewsDao(ApplicationEx.getAppContext());
                        dao1.insert(record1);
                        break;
                    // Stores the same fields as the material case: type "2", subtype "1" and the
                    // task id.
                    case "check":
                        NewsRecord record2 = new NewsRecord();
                        if (BaseActivity.getNowUser() == null) {
                            record2.setUserId("0");
                        } else {
                            record2.setUserId(BaseActivity.getNowUser().getUserid());
                        }
                        record2.setType("2");
                        record2.setSubType("1");
                        record2.setTaskId(task_id);
                        NewsDao dao2 = new NewsDao(ApplicationEx.getAppContext());
                        dao2.insert(record2);
                        break;
                }
            }
        }
        // Returned for every message, including the ones just stored.
        return null;
    }

    @Override
    public Intent getCustomNotificationIntent(YWConversation conversation, YWMessage message, int unReadCount){
        if (conversation.getConversationBody() instanceof YWP2PConversationBody) {
            YWP2PConversationBody wxConversationBody = (YWP2PConversationBody) conversation.getConversationBody();
            // Uses the same contact check as getNotificationTips. The contact id is passed to
            // BindListActivity as the "data" extra, and here it is always "1".
            if ("1".equals(wxConversationBody.getContact().getUserId())) {
                Intent intent = new Intent(ApplicationEx.getAppContext(), BindListActivity.class);
                intent.putExtra("data", wxConversationBody.getContact().getUserId());
                return intent;
            }
        }
        // Every other conversation gets null from this hook.
        return null;
    }

    @Override
    public String getTicker(YWConversation conversation, YWMessage message, int unReadCount) {
        // No ticker text is supplied for any message.
        return null;
    }

}
