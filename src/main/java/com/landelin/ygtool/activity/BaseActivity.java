/*
 * Base screen for the app: the constructors fix the layout and the image-loading defaults, and
 * onCreate runs a fixed sequence. That sequence starts the IM kit if a user is cached, makes the
 * status bar translucent, resolves the locale, pushes the screen onto the activity stack, inflates
 * the layout, and then calls the getIntentData, findIds, initViews and refreshView hooks that
 * subclasses fill in. Static helpers keep the current user, user type, locale and first-open flags
 * in CacheStore under fixed keys, so every screen sees the same values. Navigation helpers put an
 * optional Serializable payload under the "data" extra and choose a slide or fade transition. A
 * global-layout listener is attached only when a subclass calls setRl, and it is removed in
 * onDestroy.
 */
package com.landelin.ygtool.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.mobileim.gingko.model.tribe.YWTribeMember;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.api.LocaleConstants;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.openim.LoginSampleHelper;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.sdk.image.LoadImageListener;
import com.landelin.ygtool.util.CacheStore;
import com.landelin.ygtool.util.FileLogger;
import com.landelin.ygtool.util.ToastUtil;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * @Description: 基类Activity
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * When a subclass sets this to true before onCreate runs, for example in its field
     * initializer, onCreate leaves out the translucent status bar flag.
     */
    protected boolean isLoadingActivity = false;

    /**
     * Request codes that screens pass to startActivityForResult and then check against the
     * requestCode that comes back.
     */
    public static final int REQUEST_CODE_LOGIN = 0;
    public static final int REQUEST_CODE_ADD_BRAND = 1;//添加或者编辑品牌
    public static final int REQUEST_CODE_ADD_COMPONENT=2;//添加或者编辑构件
    public static final int REQUEST_CODE_ADD_USER=3;//选择申请单的申请人
    public static final int REQUEST_CODE_COMPANY_CERTIFICATION=4;//公司认证
    public static final int REQUEST_CODE_COMMODITY_SELECT=5;//商品筛选
    public static final int REQUEST_CODE_ADDCOMMODITY = 6;//添加商品
    public static final int DATA_WITH_CAMERA = 7;//拍照获取图片
    public static final int USER_TYPE_PRODUCT_MEMO_DETAILS = 7;//备忘录详情查看
    public static final int DATA_WITH_PHOTO_PICKED = 8;//（单张）选择图库图片
    public static final int DATA_WITH_PHOTO_PICKED_CROP = 9;//（单张）选择图库裁切图片
    public static final int DATA_WITH_CAMERA_CROP = 10;//（单张）拍照获取裁切图片
    public static final int USER_TYPE_PRODUCT_MEMO_CONTENT_DETAILS = 8;//备忘录编辑页面
    public static final int REQUEST_CODE_MY_ADDRESS = 11;//我的地址
    public static final int REQUEST_CODE_ADD_ADDRESS = 12;//添加地址
    public static final int REQUEST_CODE_PAY_DEPOSIT = 13;//支付保证金
    public static final int REQUEST_CODE_PAY = 14;//去订单支付
    public static final int REQUEST_CODE_COMPANY_PROFILE = 15;//公司简介
    public static final int REQUEST_CODE_SET_COMPANY_DATA = 16;//完善公司资料
    public static final int REQUEST_CODE_SELECT_ROOM_TYPE = 17;//选择户型
    public static final int REQUEST_CODE_NEW_COMMODITY = 18;//新增商品
    public static final int REQUEST_CODE_PERSON_CENTER = 19;//个人中心
    public static final int REQUEST_CODE_REGISTER = 20;//手机注册
    public static final int REQUEST_CODE_SELECT_IDENTITY = 21;//选择身份
    public static final int REQUEST_CODE_SAMPLE_EDIT = 22;//样品新增/编辑
    public static final int REQUEST_CODE_CONFIRM_MATERIAL = 23;//材料选型-选样
    public static final int REQUEST_CODE_MATERIAL_ATTRS = 24;//材料选型-选配
    public static final int REQUEST_CODE_ACCEPTANCE = 24;
    public static final int REQUEST_CODE_SETTING = 25;//设置
    public static final int REQUEST_CODE_MATERIAL = 26;//材料库
    /**
     * User type values written with setNowType. getNowType returns -1, the visitor value, when
     * nothing is cached, and getNowTypeName maps these values to display names.
     */
    public static final int USER_TYPE_VISITOR = -1;//游客
    public static final int USER_TYPE_OWNER = 1;//业主
    public static final int USER_TYPE_FOREMAN = 2;//项目经理
    public static final int USER_TYPE_DESIGNER = 3;//设计师
    public static final int USER_TYPE_WORKERS = 4;//工人
    public static final int USER_TYPE_MATERIAL = 5;//材料商
    public static final int USER_TYPE_COMPANY = 6;//装修公司
    public static final int REQUEST_CODE_SELECT_COMPONENT =27;//添加构件时查询构件规格
    public static final int REQUEST_CODE_BIND_USER = 28;//绑定项目
    public static final int REQUEST_CODE_COMPONENT = 29;//添加配管构件
    public static final int REQUEST_CODE_EDIT_COMPONENT = 30;//修改配管构件
    public static final int REQUEST_CODE_PIPE_MATERIAL = 31;
    public static final int REQUEST_CODE_SELECT_PIPE_LINE = 32;//选择管线构件
    public static final int REQUEST_CODE_SELECT_MATERIAL = 33;//选择材料 配管选择材料
    public static final int REQUEST_CODE_BIND_CERTIFICATION=34;//绑定细码验证
    public static final int REQUEST_CODE_ADD_COMMODITY = 35;//新增商品（材料选配）
    public static final int REQUEST_CODE_MATERIAL_DETAIL = 36;// 材料商品详情页面
    public static final int REQUEST_CODE_ORDER_INFO = 37;//订单详情
    public static final int REQUEST_CODE_FRIENDS_REQUEST = 38;
    public static final int REQUEST_CODE_MY_WELLET = 39;//我的钱包
    public static final int REQUEST_CODE_PROJECT_BIND = 40;//项目绑定
    public static final int REQUEST_CODE_ROOM_RECORD = 41;//项目记录
    public static final int REQUEST_CODE_PROJECT_INFO = 42;//项目信息
    public static final int REQUEST_CODE_LOCATION = 43;//地址选择
    public static final int REQUEST_CODE_MEASURE_ROOM_TOOL= 44;//量房工具
    public static final int REQUEST_CODE_EXPENSE_INVOICE= 45;//费用清单
    public static final int REQUEST_CODE_EXPENSE_INVOICE_ADD = 46;//新增工程量费用清单
    public static final int REQUEST_CODE_GET_DEPOSIT_WAY = 47;//设置支付保证金的方法
    public static final int REQUEST_CODE_ADD_LINK_MAN = 48;//添加联系人
    public static final int REQUEST_CODE_DECORATION_CASE_ALL = 49;//装修案例 查看全部案例
    public static final int REQUEST_CODE_MAINTENANCE_FOREMAN_ADD= 50;//公司 项目经理 添加
    public static final int REQUEST_CODE_COMPANY_RANK= 51;//装修公司排名
    public static final int REQUEST_CODE_DESIGNER_RANK= 52;//设计师排名
    public static final int REQUEST_CODE_MAINTENANCE_ADD= 53;//新增工程承包
    public static final int REQUEST_CODE_DECORATION_CASE_DETAILS = 54;//装修案例详情
    public static final int REQUEST_CODE_EDIT_DESIGNER_INFO = 55;//编辑设计师个人信息
    public static final int REQUEST_CODE_DECORATION_CASE_EDIT = 56;//添加/编辑装修案例
    public static final int REQUEST_CODE_ORDER_SEND_GOODS_INFO_EDIT = 57;//输入(修改)物流信息
    public static final int REQUEST_CODE_EDIT_ADDRESS_LIST = 58;//选择
    public static final int REQUEST_CODE_MAINTENANCE_SELECT_NAME = 59;//工程文档 个人成员 管理
    public static final int REQUEST_CODE_COLLECTION = 60;//我的收藏
    public static final int REQUEST_CODE_GPS = 61;//GPS定位地址
    public static final int REQUEST_CODE_CITY_SELECTER = 62;//搜索   选择城市
    public static final int REQUEST_CODE_USER_SORT = 63;//商品详情  价格肯定排序
    public static final int REQUEST_CODE_BIND_LIST = 64;//绑定设备列表
    public static final int REQUEST_CODE_MY_RECHARGE = 65;//充值
    public static final int REQUEST_CODE_DECORATION_CLASS_ROOM = 66;
    public static final int REQUEST_CODE_MY_WEB = 67;//查看网页内容
    public static final int REQUEST_CODE_PHOTO_ALBUM = 68;//相册管理
    public static final int REQUEST_CODE_MULTI_ALBUM = 69;//多项
    public static final int REQUEST_CODE_MAINTENANCE_TIME = 70;
    public static final int REQUEST_CODE_ADD_COMPANY_TAG = 71;//添加标签
    public static final int REQUEST_CODE_ADD_DISCOUNT_INFO = 72;//优惠详情编辑
    public static final int REQUEST_CODE_PROJECT_INFO_EDIT = 73;//备注编辑
    public static final int REQUEST_CODE_PROJECT_NAME = 74;//工程名称编辑
    public static final int REQUEST_CODE_ADD_WORKER = 75;//添加工人
    public static final int REQUEST_CODE_DESIGNER_INFO = 76;//设计师信息
    public static final int TO_SCAN = 99;
    /**
     * Static app key passed to initIMKit from both onCreate and onLoginIM, so one value serves
     * every screen.
     */
    public static String appkey = "YOUR_OPENIM_APP_KEY";

    /**
     * 用来计算back键的使用时间
     */
    protected long lastEventTime;

    /**
     * Window in milliseconds for the double back press that exits the app; onBackPressed also uses
     * it as the toast duration.
     */
    protected static int TIME_TO_WAIT = 3000;//间隔时间

    protected Locale mLocale;
    public CommonTitleBar mTitle;
    int keyboardHeight;
    int screenHeight;//屏幕高度
    int statusBarHeight;//状态栏的高度
    RelativeLayout rl;
    public boolean isShowKeyboard;//是否显示键盘
    public static String tagUserName="";
    public static boolean isTribe=false;

    /**
     * Every constructor overwrites this default, and onCreate passes the value to setContentView.
     */
    protected int mLayoutResID = -1;//布局文件ID

    /**
     * These two values, together with mLoadImageRadius, are passed to every ImageUtil.loadImage
     * call in loadWebImage and loadLocImage.
     */
    protected int mDefaultImageId = R.drawable.im_default_load_image;//加载图片时的默认图片
    protected int mLoadImageRadius = 0;//加载图片圆角

    /**
     * When true, onBackPressed needs two presses within TIME_TO_WAIT and then ends the whole
     * process instead of just closing this screen.
     */
    protected boolean mNeedFinishApp = false;//该页面是否要关闭应用

    /**
     * Android creates activities through a no-argument constructor, so each subclass declares one
     * that calls one of these constructors with its layout, as SelectMaterialsActivity does.
     */
    public BaseActivity(int layoutResID) {
        this.mLayoutResID = layoutResID;
    }

    public BaseActivity(int layoutResID, int defaultImageId) {
        this.mLayoutResID = layoutResID;
        this.mDefaultImageId = defaultImageId;
    }

    public BaseActivity(int layoutResID, boolean needFinishApp) {
        this.mLayoutResID = layoutResID;
        this.mNeedFinishApp = needFinishApp;
    }

    public BaseActivity(int layoutResID, boolean needFinishApp, int defaultImageId, int loadImageRadius) {
        this.mLayoutResID = layoutResID;
        this.mNeedFinishApp = needFinishApp;
        this.mDefaultImageId = defaultImageId;
        this.mLoadImageRadius = loadImageRadius;
    }
    /**
     * Reset to 0 whenever onLoginIM is called with isFirst true.
     */
    public int loginCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The IM kit lives in static ApplicationEx fields, so it is built only once per process
        // and only when a user is cached. This path builds it from getUserid, while onLoginIM
        // builds it from getChildId, so whichever method runs first while imKit is null decides
        // the id used.
        if(getNowUser()!=null){
            if (ApplicationEx.imKit == null) {
                ApplicationEx.imKit = LoginSampleHelper.getInstance().initIMKit(getNowUser().getUserid(), appkey);
                ApplicationEx.contactService = ApplicationEx.imKit.getContactService();
                ApplicationEx.conversationCreator = ApplicationEx.imKit.getIMCore().getConversationService().getConversationCreater();
            }
        }
        // FLAG_TRANSLUCENT_STATUS exists only from KitKat (API 19) onward, so older devices skip
        // it. It is set before setContentView so the first layout already draws under the status
        // bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT
                && isLoadingActivity == false) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // The locale is resolved before setContentView so that inflated strings already use the
        // updated resource configuration.
        readyForView();

        // Being on the stack lets finishAll close this screen; both finish overloads remove it
        // again.
        ApplicationEx.getInstance().getActivityStack().pushActivity(this);
        setContentView(mLayoutResID);
        // This order is required: getIntentData runs first because findIds may use extra data
        // (SelectMaterialsActivity sets its title from it), and initViews runs after findIds
        // because it works on the views found there.
        getIntentData();
        findIds();
        initViews();
        refreshView();
    }

    /**
     * Sets or clears only the translucent-status bit in the window's existing flags and writes the
     * attributes back, leaving every other flag unchanged.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking needs onResume and onPause paired on every screen, which is why
        // both calls sit in the base class.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public abstract void findIds();

    public abstract void initViews();

    @Override
    public void finish() {
        // The screen is removed from the shared stack before it closes. Calling
        // overridePendingTransition after super.finish sets the slide-out animation for the exit.
        ApplicationEx.getInstance().getActivityStack().removeActivity(this);
        super.finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
    }

    /**
     * Removes the screen from the stack like finish() but keeps the system's default exit
     * animation; the argument does not change the behaviour.
     */
    public void finish(int code) {
        ApplicationEx.getInstance().getActivityStack().removeActivity(this);
        super.finish();
    }

    /**
     * 完全退出应用后清除全部的Activity
     */
    public void finishAll() {
        ApplicationEx.getInstance().getActivityStack().finishAllActivities();
    }

    @Override
    public void onBackPressed() {
        // Worked example: lastEventTime starts at 0, so the first press always shows the toast
        // (the difference is the whole epoch time) and stores, say, 10000. A press at 11500 gives
        // 1500, which is at most 3000, so the app exits; a press at 14000 gives 4000, so the toast
        // appears again.
        if (mNeedFinishApp) {
            long currentEventTime = System.currentTimeMillis();
            long timeDifference = currentEventTime - lastEventTime;
            if (timeDifference > TIME_TO_WAIT) {
                ToastUtil.showToast(this, R.string.tip_finishapp, TIME_TO_WAIT);
                lastEventTime = currentEventTime;
            } else {
                finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                Runtime.getRuntime().gc();
            }
        } else {
            // FragmentActivity's back handling finishes the screen, and the explicit finish() then
            // passes through the override above for stack removal and the slide animation.
            super.onBackPressed();

            finish();
        }
    }

    /**
     * 快速的显示Toast的方法
     *
     * @param msg
     */
    public void showToast(String msg) {
        // Uses the application context so the toast does not keep this activity referenced.
        ToastUtil.showToast(getApplicationContext(), msg);
    }

    /**
     * 快速的显示Toast的方法
     *
     * @param msg
     */
    public void showToast(int msg) {
        ToastUtil.showToast(getApplicationContext(), msg);
    }

    /**
     * 准备数据，比如，获取数据的默认值
     */
    public void readyForView() {
        // Subclasses that override this should call super, or the locale resolution is skipped.
        getCurrLanguage();
    }

    /**
     * Empty hook. It runs after setContentView and before findIds, and subclasses read their
     * extras here.
     */
    public void getIntentData() {
    }

    /**
     * Generic findViewById with an unchecked cast. A wrong target type causes a ClassCastException
     * where the result is assigned, not inside this method.
     */
    protected <T extends View> T $(int resourceId) {
        return (T) findViewById(resourceId);
    }

    protected <T extends View> T $(View view, int resourceId) {
        return (T) view.findViewById(resourceId);
    }

    /**
     * 刷新界面，比如设置一些刷新数据
     */
    public void refreshView() {
    }

    /**
     * 判断当前界面是否是第一次打开
     *
     * @param key
     * @return true:是 false:不是
     */
    public static boolean isFirstOpenCurrentView(String key) {
        // Returns true only on the first call for a given key and saves "1" for it, so later calls
        // return false. Example: "home" is missing, so the call returns true and stores "1"; the
        // next call finds "1" and returns false. If nothing was ever stored, a new map is created.
        boolean result = false;
        HashMap<String, String> isFirsts = getIsFirstMap();
        if (isFirsts == null) {
            isFirsts = new HashMap<String, String>();
        }
        if (!"1".equals(isFirsts.get(key))) {
            result = true;
            isFirsts.put(key, "1");
            setIsFirstMap(isFirsts);
        }
        return result;
    }

    public static HashMap<String, String> getIsFirstMap() {
        // Returns null until setIsFirstMap has saved a map at least once.
        HashMap<String, String> isFirsts = (HashMap<String, String>) CacheStore
                .get("key_is_first_open_current_view");
        return isFirsts;
    }

    public static void setIsFirstMap(HashMap<String, String> isFirsts) {
        CacheStore.put("key_is_first_open_current_view",
                isFirsts);
    }

    public static int getNowType() {
        // A missing value becomes -1, which equals USER_TYPE_VISITOR.
        Integer nowType = ((Integer) CacheStore.get("key_type"));
        return nowType == null ? -1 : nowType;
    }

    /**
     * 设置当前用户类型
     */
    public static void setNowType(int nowType) {
        CacheStore.put("key_type", nowType);
    }

    /**
     * The visitor type (-1) and any unknown value fall into default and get the owner name. For
     * example, with no cached type, -1 maps to "业主".
     */
    public static String getNowTypeName() {
        String nowTypeName = "";
        switch (getNowType()) {
            case USER_TYPE_OWNER:
                nowTypeName = "业主";
                break;
            case USER_TYPE_FOREMAN:
                nowTypeName = "项目经理";
                break;
            case USER_TYPE_DESIGNER:
                nowTypeName = "设计师";
                break;
            case USER_TYPE_WORKERS:
                nowTypeName = "工人";
                break;
            case USER_TYPE_MATERIAL:
                nowTypeName = "材料商";
                break;
            case USER_TYPE_COMPANY:
                nowTypeName = "装修公司";
                break;
            default:
                nowTypeName = "业主";
                break;
        }
        return nowTypeName;
    }

    public static UserModel getNowUser() {
        // Returns null when no user is cached; onCreate and onLoginIM both check for null before
        // using the user.
        UserModel nowUser = ((UserModel) CacheStore.get("key_userinfo"));
        return nowUser;
    }

    public static void setNowUser(UserModel nowUser) {
        CacheStore.put("key_userinfo",
                nowUser);
    }

    /**
     * Decides mLocale, stores it as a string and applies it to the resources. With no saved value,
     * the device locale is kept if its string starts with the simplified Chinese, alternate
     * traditional Chinese or English prefix, and any other locale becomes TRADITIONAL_CHINESE.
     * With a saved value, the English prefix maps to ENGLISH, the alternate traditional prefix to
     * TRADITIONAL_CHINESE_ALT, and anything else to SIMPLIFIED_CHINESE.
     */
    private void getCurrLanguage() {
        // 获取当前的语言
        String result = CacheStore
                .getString("key_locale");
        // TextUtils.isEmpty treats both a missing (null) value and an empty string as no saved
        // choice.
        if (TextUtils.isEmpty(result)) {
            // null 获取当前手机默认语言
            mLocale = getResources().getConfiguration().locale;
            String localString = mLocale.toString();
            if (localString.startsWith(LocaleConstants.SIMPLIFIED_CHINESE
                    .toString())
                    || localString
                    .startsWith(LocaleConstants.TRADITIONAL_CHINESE_ALT
                            .toString())
                    || localString.startsWith(LocaleConstants.ENGLISH.toString())) {
                // 支持的语言，保留手机默认语言
            } else {
                // 其他语言使用默认语言
                mLocale = LocaleConstants.TRADITIONAL_CHINESE;
            }
        } else {
            if (result.startsWith(LocaleConstants.ENGLISH.toString())) {
                mLocale = LocaleConstants.ENGLISH;
            } else if (result.toString().startsWith(
                    LocaleConstants.TRADITIONAL_CHINESE_ALT.toString())) {
                mLocale = LocaleConstants.TRADITIONAL_CHINESE_ALT;
            } else {
                mLocale = LocaleConstants.SIMPLIFIED_CHINESE;
            }
        }
        // 保存语言
        CacheStore.put("key_locale",
                mLocale.toString());
        // 应用语言
        Configuration config = getResources().getConfiguration();
        // updateConfiguration runs only when the locale string actually differs, which avoids a
        // resource reload on every screen creation.
        if (!config.locale.toString().equals(mLocale.toString())) {
            config.locale = mLocale;
            getResources().updateConfiguration(config,
                    getResources().getDisplayMetrics());
        }
    }

    public void startActivity(Class<?> desActivity) {
        startActivity(desActivity, null, true);
    }

    public void startActivity(Class<?> desActivity, boolean isAnim) {
        startActivity(desActivity, null, isAnim);
    }

    public void startActivity(Class<?> desActivity, Object data) {
        startActivity(desActivity, data, true);
    }

    /**
     * A non-null data object must implement Serializable or the cast throws. Receivers read it
     * back with getSerializableExtra("data"). Null data adds no extra at all.
     */
    public void startActivity(Class<?> desActivity, Object data, boolean isAnim) {
        Intent intent = new Intent(BaseActivity.this, desActivity);
        if (data != null) {
            intent.putExtra("data",
                    (Serializable) data);
        }
        startActivity(intent, isAnim);
    }

    /**
     * Shared switch for startActivity(Intent, boolean) and startActivityForResult(Class, Object,
     * int, boolean). When it is true, both set the launch flags before starting.
     */
    public boolean isPush=true;
    public void startActivity(Intent intent, boolean isAnim) {
        if(isPush){
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        startActivity(intent);
        // overridePendingTransition must come right after the start call to affect this
        // transition: a slide when isAnim is true, a fade otherwise.
        if (isAnim) {
            overridePendingTransition(R.anim.push_right_in,
                    R.anim.push_left_out);
        } else {
            overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_in);
        }
    }
    public void startActivityForResult(Class<?> desActivity, Object data,
                                       int requestCode) {
        startActivityForResult(desActivity, data, requestCode, true);
    }

    public void startActivityForResult(Class<?> desActivity, Object data,
                                       int requestCode, boolean isAnim) {
        // Same flag, extra and animation handling as startActivity, except that the result comes
        // back to onActivityResult under requestCode.
        Intent intent = new Intent(BaseActivity.this, desActivity);
        if(isPush){
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (data != null) {
            intent.putExtra("data",
                    (Serializable) data);
        }
        startActivityForResult(intent, requestCode);
        if (isAnim) {
            overridePendingTransition(R.anim.push_right_in,
                    R.anim.push_left_out);
        } else {
            overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_in);
        }
    }

    public void loadWebImage(ImageView imageView, String imageUrl) {
        ImageUtil.loadImage(this, imageView, imageUrl, mDefaultImageId, mLoadImageRadius);
    }

    public void loadWebImage(ImageView imageView, String imageUrl, LoadImageListener listener) {
        ImageUtil.loadImage(this, imageView, imageUrl, mDefaultImageId, mLoadImageRadius, listener);
    }

    public void loadLocImage(ImageView imageView, String filePath) {
        ImageUtil.loadImage(this, imageView, "file://" + filePath, mDefaultImageId, mLoadImageRadius);
    }

    /**
     * 获取状态栏高度
     *
     * @param context
     * @return
     */
    public int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        // Reads the resource id of status_bar_height from the platform's internal R$dimen class by
        // reflection, then turns it into pixels. Any failure along the way leaves the result at 0.
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * 获取屏幕高度
     *
     * @return
     */
    public int getScreenHeight() {
        return screenHeight;
    }

    /**
     * @param rl ：键盘弹出框的根节点布局
     */
    public void setRl(RelativeLayout rl) {
        // Call this after the layout exists, typically from initViews. It caches the status bar
        // height and registers the shared listener on the given root.
        this.rl = rl;
        statusBarHeight = getStatusBarHeight(this);
        rl.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

    }

    /**
     * 获取键盘高度
     *
     * @return
     */
    public int getkeyboardHeight() {
        return keyboardHeight;
    }

    /**
     * One instance per activity, created with this activity, so onDestroy can remove the exact
     * object that setRl registered.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new KeyboardLayoutListener(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rl != null) {
            int sdk = Build.VERSION.SDK_INT;
            // Before Jelly Bean (API 16) only the older removeGlobalOnLayoutListener name exists,
            // so the removal call is chosen by SDK level.
            if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                rl.getViewTreeObserver()
                        .removeGlobalOnLayoutListener(globalLayoutListener);
            } else {
                rl.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(globalLayoutListener);
            }
        }

    }

    /**
     * 键盘显示时
     */
    public void onShowKeyboard() {

    }

    /**
     * 键盘关闭时
     */
    public void onHideKeyboard() {

    }

    /**
     * dip转为PX
     */
    public int dp2px(int dip) {
        // applyDimension multiplies by the display density, and the int cast truncates. For
        // example, 5dp at density 2.75 gives 13.75, which becomes 13 px.
        float fpx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());

        return (int) fpx;
    }

    protected String transferLongToDate(String dateFormat, Long millSec) {
        // Formats with the device's default locale and time zone. millSec must not be null,
        // because unboxing it for Date would throw.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Date date = new Date(millSec);
        return sdf.format(date);
    }
    List<YWTribeMember> list;


    public void onLoginIM() {
        onLoginIM(true);
    }
    /**
     * Returns without doing anything when no user is cached, and builds the IM kit from getChildId
     * if none exists yet. The login outcome is delivered to IMLoginCallback, and any exception
     * thrown while starting the login is printed and swallowed.
     */
    public void onLoginIM(boolean isFirst) {

        if(isFirst) loginCount = 0;
        if(getNowUser()==null){
            return;
        }
        if (ApplicationEx.imKit == null) {
            ApplicationEx.imKit = LoginSampleHelper.getInstance().initIMKit(
                    getNowUser().getChildId(), appkey);
            ApplicationEx.contactService = ApplicationEx.imKit.getContactService();
            ApplicationEx.conversationCreator = ApplicationEx.imKit.getIMCore().getConversationService().getConversationCreater();
        }
        try {
            FileLogger.error("IM登录:",getNowUser().getChildId());
            LoginSampleHelper.getInstance().login_Sample(getNowUser().getChildId()
                    , getNowUser().getImpassword(), "YOUR_OPENIM_APP_KEY", new IMLoginCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty hook for subclasses to run code after a successful IM login.
     */
    protected void onLoginIMSuccess() {

    }

    public DisplayMetrics getDispayMaterics() {
        // A new DisplayMetrics is filled from the default display on every call, so the caller
        // receives its own copy.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;

    }
}
