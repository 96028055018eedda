/*
 * Base activity for screens that make network requests. It implements the protocol callback, owns
 * one shared progress dialog and decides when to hide it. Callers such as requestOrderDetail
 * append false to isControl before showDialog. onTaskFinished then marks the entries true in order
 * through the type cursor and hides the dialog once every entry is true, while dissDialog clears
 * the list and resets the cursor. Failures show a message, and an "error_token" reply logs the
 * user out and returns to HomeActivity. The class also offers lenient number parsing and
 * formatting, and a verification-code countdown that onDestroy cancels.
 */
package com.landelin.ygtool.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.TextView;

import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.sdk.net.ProcotolCallBack;
import com.landelin.ygtool.util.CacheStore;
import com.landelin.ygtool.util.DialogUtil;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseNetActivity extends BaseActivity implements ProcotolCallBack {
    protected Gson mGson;
    /**
     * The single progress dialog, where null means none is showing. Both showDialog overloads
     * create one only when this is null, so repeated calls never stack dialogs.
     */
    private Dialog dialog_p = null;
    /**
     * Holds one flag per counted pending request. When the list is empty, any finished task hides
     * the dialog at once.
     */
    public List<Boolean> isControl = new ArrayList<Boolean>();
    /**
     * Cursor into isControl: the index of the entry that the next onTaskFinished marks as done.
     */
    private int type = 0;
    private VerifyCodeCountDownTimer verifyTimer = null;

    public BaseNetActivity(int resLayoutId) {
        super(resLayoutId);
    }

    public BaseNetActivity(int resLayoutId, boolean isdebug) {
        super(resLayoutId, isdebug);
    }

    public BaseNetActivity(int resLayoutId, int platType) {
        super(resLayoutId, platType);
    }

    public BaseNetActivity(int resLayoutId, boolean entranceActivity, int flagFullscreen, int portraitOrLandscape) {
        super(resLayoutId, entranceActivity, flagFullscreen, portraitOrLandscape);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On returning to the screen, a leftover dialog is hidden only if no counted requests are
        // pending.
        if (dialog_p != null && isControl != null && isControl.size() == 0) {
            dissDialog();
        }
    }


    @Override
    public void findIds() {
    	isControl.clear();
        // Resets the counters and creates the Gson instance, so subclasses that override findIds
        // must call super, as BaseOrderDetailActivity does.
        mGson = new Gson();
    }

    @Override
    public void onTaskFail(BaseModel model) {

        // Failures of the home-message request produce no toast and leave the dialog and counters
        // untouched.
        if (!"rq_get_home_message".equals(model.getRequestcode())) {
	        // For a map response, only an "info" of "error_token" is acted on. Other map responses
	        // show no toast, but the dialog is still dismissed below.
	        if (model.getResponse() instanceof LinkedTreeMap) {
	            String str = (String) (((LinkedTreeMap) model.getResponse()).get("info"));
	            // Rejected token: the current user and cached decoration info are cleared, IM is
	            // logged out, every activity above HomeActivity is finished, and HomeActivity is
	            // started again.
	            if (str != null && "error_token".equals(str)) {
	                showToast("您已在另一个地方登录，请重新登录");
	                BaseActivity.setNowUser(null);
	                CacheStore.saveObject(this, "key_decoration_info", null);
	                CacheStore.saveBoolean("key_is_first_decoration_info", true);
	
	                // 清除im用户
	                ApplicationEx.logout();
	                ApplicationEx.imKit = null;
	
	                ((ApplicationEx) getApplication()).getActivityStack().finishActivitiesUntil(HomeActivity.class);
	                startActivity(HomeActivity.class);
	            }
	        } else if (!TextUtils.isEmpty(model.getMsg()))
	            showToast("" + model.getMsg());
	        else if (!"密码错误，找回或重置密码".equals(model.getError())) {
	            showToast("" + model.getError());
	        }
	        dissDialog();
	    }
    }

    @Override
    public void onTaskFinished(String request_cod) {

    	// Home-message completions never touch the dialog or the counters.
    	if (!"rq_get_home_message".equals(request_cod)) {
	        if (isControl.size() == 0) {
	            dissDialog();
	        } else {
	            // Example: with isControl [false,false] and type 0, the first finish sets index 0
	            // true and type becomes 1. The second finish sets index 1, then isNeedFinished
	            // finds all entries true and dismisses, which resets type to 0.
	            if (type < isControl.size()) {
	                isControl.set(type, true);
	            }
	            // type only starts at 0, is incremented, or is reset to 0, so it is never
	            // negative. This condition therefore holds whenever it runs.
	            if (isControl.size() > type - 1) {
	                type++;
	            }
	
	            isNeedFinished();
	        }
    	}
    	
    }

    public void showDialog(String msg) {
        // A null or empty message falls back to the default "正在加载..." dialog.
        if (TextUtils.isEmpty(msg))// 调用原来的
            showDialog();
        else// 带参数
        {
            if (dialog_p == null) {
                dialog_p = DialogUtil.createProgressDialog(this, msg);
                //防止快速点击，多次显示
                dialog_p.show();
            }
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        dissDialog();
        if (verifyTimer != null) {
            verifyTimer.cancel();
            verifyTimer = null;
        }
    }

    @Override
    public void startActivity(Class<?> clz, Object data, boolean isBack) {
        // Navigating through these overloads first hides the dialog and forgets any pending
        // counted requests.
        dissDialog();
        super.startActivity(clz, data, isBack);
    }

    @Override
    public void startActivityForResult(Class<?> clz, Object data, int requestId, boolean isBack) {
        dissDialog();
        super.startActivityForResult(clz, data, requestId, isBack);
    }

    public void showDialog() {
            if (dialog_p == null) {
            	dialog_p = DialogUtil.createProgressDialog(this, "正在加载...");
            	//防止快速点击，多次显示
                dialog_p.show();
            } 
    }


    public void dissDialog() {
        // Because the flags and cursor are cleared here, every dismissal, including those on
        // failure or navigation, drops all outstanding counted requests.
        isControl.clear();
        type = 0;
        if (dialog_p != null) {
            dialog_p.dismiss();
            dialog_p = null;
        }
    }

    /**
     * Returns at the first false entry; an empty list counts as all done and dismisses.
     */
    public void isNeedFinished() {
        // 如果list全true 则dissDialog 否则继续显示dialog
        for (Boolean b : isControl) {
            if (!b) {
                return;
            }
        }
        dissDialog();
    }

    /**
     * Null or non-numeric text gives -1.
     */
    public int toInt(String str) {

        int i;
        try {
            i = Integer.valueOf(str);
        } catch (NumberFormatException wee) {
            i = -1;
        }
        return i;
    }
    /**
     * Non-numeric text gives 0; only NumberFormatException is caught.
     */
    public double toDouble(String str) {

        double i;
        try {
            i = Double.valueOf(str);
        } catch (NumberFormatException wee) {
            i = 0;
        }
        return i;
    }

    /**
     * @param format
     *            new DecimalFormat("#0.00")
     */
    public String toFormat(String num, String format) {
        // Any failure, such as non-numeric num or a bad pattern, yields "". Example: "3.456" with
        // "#0.00" gives "3.46".
        String result = "";
        try {
            DecimalFormat df = new DecimalFormat(format);
            result = df.format(Double.parseDouble(num));
        } catch (Exception e) {
        }
        return result;
    }

    public String toFormatDouble(String num, String format) {
        String result = "0.00";
        try {
            String s = toFormat(num, format);
            result = toDouble(s) + "";
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 验证码倒计时
     */
    protected void timeCountDown(long millisInFuture, long countDownInterval, TextView code) {
        //验证码倒计时执行方法
        VerifyCodeCountDownTimer time = new VerifyCodeCountDownTimer(this, millisInFuture, countDownInterval, code);
        // Kept so onDestroy can cancel the running countdown.
        verifyTimer = time;
        time.start();
    }

    /**
     * 发短信验证码
     */
    protected void sendVerificMsg(String mobie, String type) {

        // Passes this activity, which implements the protocol callback, along with the phone
        // number and type.
        ProtocolBill.getInstance().sendMessage(this, mobie, type);

    }
}
