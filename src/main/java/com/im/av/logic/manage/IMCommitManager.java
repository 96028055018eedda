/*
 * Sends analytics events, page appear and disappear hits, button clicks and error logs to two
 * optional tracking libraries, UTAnalytics and TBS. commitEvent, commitClick and addErrorTrack
 * return at once unless Config.CURRENT_TYPE is 0, while the page methods only skip initialization
 * in that case. checkInit probes once, by class lookup, which library is present and caches the
 * answers in static flags read by every sending method. Each call then reaches only a library that
 * was found. getActivityPageName is a standalone helper that derives a page name from an activity
 * class.
 */
package com.im.av.logic.manage;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.im.Config;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;
import com.ut.mini.UTPageHitHelper;

import java.util.Properties;

public class IMCommitManager {
    private static String TAG = "IMCommitManager";
    /**
     * Set by checkInit to true only if com.ut.mini.UTAnalytics could be loaded; gates commitEvent
     * and the page hooks.
     */
    private static boolean sUTMiniEnable ;
    /**
     * Set by checkInit to true only if com.taobao.statistic.TBS could be loaded; gates commitClick
     * and error tracking.
     */
    private static boolean sUTEnable;
    /**
     * Makes checkInit probe the classes once per process; nothing resets it.
     */
    private static boolean isInited = false;

    /**
     * Page names, event labels and property keys meant for the pageName, eventId and key arguments
     * below.
     */
    public class CPSV{
        public static final String PAGE_RECORD = "Page_WangXin_VideoRecord"; //视频录制页
        public static final String PAGE_CHAT = "Page_WangXin_Chat"; //视频显示页

        public static final String EVENTLABEL_BUTTON_SHORTVIDEO = "Button_Shortvideo";//呼叫短视频按钮
        public static final String EVENTLABEL_VIDEORECORDING = "Video_Recording";//录制视频
        public static final String EVENTLABEL_FINISH_RECORD = "Finish_Record";//完成录制视频
        public static final String EVENTLABEL_VIDEO_CONFIRM = "Video_Confirm";//确认
        public static final String EVENTLABEL_VIDEO_PLAY = "Video_Play";//播放
        public static final String EVENTLABEL_VIDEO_DELETELAST = "Video_DeleteLast";//删除
        public static final String EVENTLABEL_VIDEO_FLASH = "Video_Flash";//闪光灯
        public static final String EVENTLABEL_VIDEO_FRONTBACK = "Video_FrontBack";//前后摄像头切换
        public static final String EVENTLABEL_VIDEO_RETURN = "Video_Return";//返回
        public static final String EVENTLABEL_VIDEO_UPLOAD_SUCCESS = "Video_Upload_Success";//视频发送成功
        public static final String EVENTLABEL_VIDEO_UPLOAD_FAIL = "Video_Upload_Fail";//视频发送失败

        public static final String EVENTLABEL_VIDEO_SEND = "Video_Send";//发送
        public static final String EVENTLABEL_VIDEO_DOWNLOAD_SUCCESS = "Video_Download_Success";//视频下载成功
        public static final String EVENTLABEL_VIDEO_DOWNLOAD_FAIL = "Video_Download_Fail";//视频下载失败

        public static final String PROPERTY_SIZE = "size";//视频播放控件内长和宽
        public static final String PROPERTY_URL = "url";//视频播放url
    }
    /**
     * Builds a UT custom hit from the event id, page and duration, then sends it through the
     * default tracker. The single property is added only when both key and value are non-null;
     * otherwise the event is still sent, without a property.
     */
    public static void commitEvent(String eventId,String pageName,
                                   long durationOnEvent,
                                   String key,
                                   String value) {
        if (Config.CURRENT_TYPE != 0) {
            return;
        }
        checkInit();
        if (sUTMiniEnable) {
            UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(eventId);
            builder.setDurationOnEvent(durationOnEvent);
            builder.setEventPage(pageName);
            if (key != null && value != null) {
                builder.setProperty(key, value);
            }
            UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
        }
    }

    /**
     * Does not return early when CURRENT_TYPE is nonzero, but then skips checkInit, so the flag
     * keeps its earlier value (false if no initialization ever ran).
     */
    public static void pageAppear(Activity activty){
        if (Config.CURRENT_TYPE == 0) {
            checkInit();
        }
        if (sUTMiniEnable) {
            UTPageHitHelper.getInstance().pageAppear(activty);
        }

    }

    /**
     * Counterpart of pageAppear for the activity leaving, with the same gating.
     */
    public static void pageDisappear(Activity activty){
        if (Config.CURRENT_TYPE == 0) {
            checkInit();
        }
        if (sUTMiniEnable) {
            UTPageHitHelper.getInstance().pageDisAppear(activty);
        }

    }

    /**
     * Strips a trailing "activity" from the simple class name, case-insensitively. For example,
     * ChatActivity gives Chat, and a class named exactly Activity gives an empty string. A null
     * activity gives null.
     */
    public static String getActivityPageName(Activity activty) {
        String pageName = null;
        if (activty != null) {
            pageName = activty.getClass().getSimpleName();
            if (pageName != null) {
                String charForReplace = "activity";
                if (pageName.toLowerCase().endsWith(charForReplace)) {
                    pageName = pageName.substring(0,pageName.length() - charForReplace.length());
                }
            }
        }

        return pageName;
    }

    /**
     * Reports a button click through TBS for the given page and button, only when TBS was found.
     */
    public static void commitClick(String pageName,String btnName) {
        if (Config.CURRENT_TYPE != 0) {
            return;
        }
        checkInit();
        if (sUTEnable) {
            TBS.Adv.ctrlClicked(pageName, CT.Button, btnName);
        }
    }

    /**
     * Packs tag, msg and a crash text into Properties and commits them through TBS under
     * errorType. Null or empty tag and msg become empty strings because Properties, a Hashtable,
     * rejects null values.
     */
    private static void addLogTrack(String errorType,String tag, String msg, Throwable e) {
        if (Config.CURRENT_TYPE != 0) {
            return;
        }
        checkInit();
        if (sUTEnable){
            Properties properties = new Properties();
            if(TextUtils.isEmpty(tag)){
                properties.put("tag","");
            }else{
                properties.put("tag",tag);
            }
            if(TextUtils.isEmpty(msg)){
                properties.put("msg","");
            }else{
                properties.put("msg",msg);
            }
            // The crash text is the exception message, a space, then its stack trace. With no
            // exception, a new RuntimeException's trace is used so the log still shows where it
            // was called from.
            String eStr = "";
            if(e != null && e.getMessage() != null){
                eStr = e.getMessage();
            }
            if(e != null){
                eStr +=" "+ Log.getStackTraceString(e);
            }else{
                eStr += Log.getStackTraceString(new RuntimeException("callstack"));
            }
            properties.put("crash",eStr);

            TBS.Ext.commitEvent(errorType,properties);
        }
    }


    /**
     * Public entry for error logs; every record goes out under the event type ErrorLog.
     */
    public static void addErrorTrack(String tag,String msg, Throwable e) {
        if (Config.CURRENT_TYPE != 0) {
            return;
        }
        addLogTrack("ErrorLog",tag, msg, e);
    }

    /**
     * Synchronized so concurrent first calls neither probe twice nor see half-set flags. Catching
     * Throwable means linkage errors as well as ClassNotFoundException only mark that library
     * absent.
     */
    private synchronized static void checkInit() {
        if (!isInited) {
            try {
                Class.forName("com.ut.mini.UTAnalytics");
                sUTMiniEnable = true;
            } catch (Throwable throwable) {
                Log.i(TAG, "UTAnalytics not found e=" + throwable.getMessage());
                sUTMiniEnable = false;
            }
            try {
                Class.forName("com.taobao.statistic.TBS");
                sUTEnable = true;
            } catch (Throwable throwable) {
                Log.i(TAG, "TBS not found e=" + throwable.getMessage());
                sUTEnable = false;
            }

            isInited = true;
        }
    }
}
