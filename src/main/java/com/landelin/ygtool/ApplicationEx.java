/*
 * Application entry point that sets up process-wide state at start. It records screen metrics,
 * creates the app folders, reads the version code and starts location. It also starts the IM and
 * push SDKs and installs a crash handler that relaunches the app. Location results fill the
 * coordinate and address fields, then a server lookup through CityCallback fills the static city
 * name and id. Other classes reach the shared instance, the activity stack, the RTC engine and the
 * global context through static getters.
 */
package com.landelin.ygtool;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.YWConversationCreater;
import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.wxlib.util.SysUtil;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.landelin.ygtool.activity.LoadingActivity;
import com.landelin.ygtool.agora.RtcEventDispatcher;
import com.landelin.ygtool.agora.BaseChannelActivity;
import com.landelin.ygtool.api.StoragePaths;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.util.CacheStore;
import com.landelin.ygtool.util.FileLogger;
import com.landelin.ygtool.model.CitySortModel;
import com.landelin.ygtool.model.MyAddressModel;
import com.landelin.ygtool.openim.InitHelper;
import com.landelin.ygtool.openim.LoginSampleHelper;
import com.testin.agent.TestinAgent;

import io.agora.rtc.RtcEngine;

import java.io.File;

public class ApplicationEx extends Application {

	/**
	 * Set in initComponents, so getInstance returns null until onCreate has run.
	 */
	private static ApplicationEx instance = null;

	// 屏幕宽度
	private int screenWidth;
	// 屏幕高度
	private int screenHeight;
	// 屏幕密度
	private float screenDensity;

	// 百度定位客户端
	public LocationClient locationClient = null;
	// 百度定位监听器
	public BDLocationListener locationListener = new LocationReceiver();

	// Activity栈管理
	private ActivityStack activityStack = null;

	/**
	 * Holds versionCode as text; loadVersionCode replaces the default "1" unless the package
	 * lookup fails.
	 */
	public static String appVersion = "1";

	private RtcEngine rtcEngine;// 声网Rtc引擎
	private RtcEventDispatcher agoraHandler;

	// 经纬度
	public String latitude = "0";
	public String longitude = "0";
	public String address = "";
	public String city = "";// 当前城市名字
	/**
	 * Stays "" until CityCallback succeeds; getSelectedCityName falls back to it.
	 */
	public static String cityName = "";// 定位所得城市名字
	public static String cityId = "";// 定位所得城市id
	public String coordinates = "";
	public static MyAddressModel myAddress = null;// 根据定位坐标获取的地址

	/**
	 * CrashHandler relaunches the app through restartApp instead of letting the process die
	 * normally.
	 */
	private Thread.UncaughtExceptionHandler uncaughtHandler = new CrashHandler(this);

	/**
	 * 全局上下文
	 */
	private static Context appContext;

	/**
	 * appContext is assigned inside isTcmsServiceProcess, so this returns null before initSdk has
	 * run.
	 */
	public static Context getAppContext() {
		return appContext;
	}

	public static ApplicationEx getInstance() {
		return instance;
	}

	/******************************************************************
	 ********************** IMKit sdk相关参数开**************************
	 ****************************************************************/

	public static YWIMKit imKit;

	public static IYWContactService contactService;

	public static YWConversationCreater conversationCreator;

	/******************************************************************
	 ********************IMKit sdk相关参数结**************************
	 ***************************************************************/
	@Override
	public final void onCreate() {
		super.onCreate();
		// Runs first so that instance and the activity stack exist before anything else in
		// start-up uses them.
		initComponents();
		agoraHandler = new RtcEventDispatcher();
		initSdk(this);
		// Installed only after SDK set-up, so a crash earlier in onCreate still goes to the
		// previous default handler.
		Thread.setDefaultUncaughtExceptionHandler(uncaughtHandler);
		com.fm.openinstall.OpenInstall.init(this, getString(com.landelin.ygtool.business.R.string.openinstall_app_key));
		com.fm.openinstall.OpenInstall.setDebug(true);
	}

	public void restartApp() {
		Intent intent = new Intent(this, LoadingActivity.class);
		// Needed because the activity is started from the Application context, which has no task
		// of its own.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		// The new LoadingActivity comes up in a fresh process after this one is killed.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * 初始化阿里云init相关
	 */
	private void initSdk(Context context) {
		// This check also sets appContext. The SDKs are started only outside the TCMS service
		// process; inside it they are skipped.
		if (!isTcmsServiceProcess()) {
			InitHelper.initYWSDK(this);
			// Push registration waits for this async init and is done by SdkInitCallback.onSuccess
			// through registerCloudPush.
			AlibabaSDK.asyncInit(context, new SdkInitCallback(this, context));
		}
	}

	/**
	 * 初始化阿里云push相关
	 */
	final void registerCloudPush(Context applicationContext) {
		CloudPushService cloudPushService = AlibabaSDK.getService(CloudPushService.class);
		if (cloudPushService != null) {
			cloudPushService.register(applicationContext, new CloudPushCallback(this));
		} else {
			Log.i("ApplicationEx", "CloudPushService is null");
		}

	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Must run before any class from a secondary dex file is loaded, which is why it runs in
		// attachBaseContext, ahead of onCreate.
		MultiDex.install(this);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		// Only asks the runtime to collect garbage; the VM may ignore the request.
		Runtime.getRuntime().gc();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	/**
	 * 初始化一些组件
	 */
	private void initComponents() {
		TestinAgent.init(this, "", "your channel ID");
		instance = this;

		activityStack = new ActivityStack();

		readScreenMetrics();

		createAppDirs();

		loadVersionCode();

		/*
		 * 初始化百度定位SDK
		 */
		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(locationListener);
		startLocation();
	}

	private void loadVersionCode() {
		PackageInfo packageInfo;
		try {
			packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			// versionCode is an int; appending "" turns it into text, so versionCode 12 becomes
			// "12".
			appVersion = packageInfo.versionCode + "";

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			appVersion = "1";
		}
	}

	/**
	 * 读取屏幕信息
	 */
	private void readScreenMetrics() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		screenDensity = dm.density;
	}

	/**
	 * 创建应用所需文件夹
	 */
	public void createAppDirs() {
		// mkdir creates a single level, so each path's parent must already exist. The root is made
		// first, and the mkdir results are not checked.
		File root = new File(StoragePaths.ROOT_DIR);
		if (!root.exists()) {
			root.mkdir();
		}

		File cache = new File(StoragePaths.CACHE_DIR);
		if (!cache.exists()) {
			cache.mkdir();
		}

		File apk = new File(StoragePaths.UPDATE_DIR);
		if (!apk.exists()) {
			apk.mkdir();
		}

		File log = new File(StoragePaths.LOG_DIR);
		if (!log.exists()) {
			log.mkdir();
		}

		File image = new File(StoragePaths.IMAGE_DIR);
		if (!image.exists()) {
			image.mkdir();
		}
		File cpimg = new File(StoragePaths.CPIMG_DIR);
		if (!cpimg.exists()) {
			cpimg.mkdir();
		}
		File video = new File(StoragePaths.VIDEO_DIR);
		if (!video.exists()) {
			video.mkdir();
		}
		File audio = new File(StoragePaths.AUDIO_DIR);
		if (!audio.exists()) {
			audio.mkdir();
		}
	}

	/**
	 * 获取屏幕宽度
	 * 
	 * @return
	 */
	public int getScreenWidth() {
		return screenWidth;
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
	 * @return 返回Activity栈管理对象
	 */
	public ActivityStack getActivityStack() {
		return activityStack;
	}

	/**
	 * 初始化声网引擎
	 * 
	 * @param appId
	 */
	public void initRtcEngine(String appId) {
		// Creates the engine once; later calls with a different appId keep the first engine.
		if (rtcEngine == null) {
			rtcEngine = RtcEngine.create(getApplicationContext(), appId, agoraHandler);
		}
	}

	public RtcEngine getRtcEngine() {
		return rtcEngine;
	}

	public void registerAgoraListener(BaseChannelActivity rtcEventHandler) {
		// agoraHandler is created in onCreate, and this sets which channel activity receives its
		// events.
		agoraHandler.setListener(rtcEventHandler);
	}

	private boolean isTcmsServiceProcess() {
		SysUtil.setApplication(this); // 初始化全局变量
		appContext = getApplicationContext(); // 设置全局context
		return SysUtil.isTCMSServiceProcess(appContext);
	}

	/**
	 * 退出登录并解绑云推送账号
	 */
	public static void logout() {
		// Signs out of IM, then unbinds the push account; UnbindCallback clears the saved account
		// name on success.
		LoginSampleHelper.getInstance().loginOut_Sample();
		CloudPushService pushService = AlibabaSDK.getService(CloudPushService.class);
		pushService.unbindAccount(new UnbindCallback());
	}

	/**
	 * 百度定位监听器
	 */
	public class LocationReceiver implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			FileLogger.error("", new StringBuffer(256).append("time : ").append(location.getTime())
					.append("\nerror code : ").append(location.getLocType()).append("\nlatitude : ").append(location.getLatitude())
					.append("\nlontitude : ").append(location.getLongitude()).append("\nradius : ").append(location.getRadius())
					.toString());

			// 按定位结果类型区分，暂无处理
			if (location.getLocType() == 61 || location.getLocType() == 161 || location.getLocType() == 66 || location.getLocType() == 167
					|| location.getLocType() == 63 || location.getLocType() != 62) {
			}

			// If the address is empty, another fix is requested and the client keeps running; a
			// usable fix stops it.
			if (!TextUtils.isEmpty(location.getAddress().address)) {
				city = location.getAddress().city;
				// The street address and the city are joined with no separator.
				address = location.getAddress().address + location.getAddress().city;
				latitude = "" + location.getLatitude();
				longitude = "" + location.getLongitude();
				// Example: latitude "31.2" and longitude "121.5" give "31.2,121.5", which is sent
				// to the server to look up the city.
				coordinates = latitude + "," + longitude;
				ProtocolBill.getInstance().selectAddress(new CityCallback(this), coordinates);
				locationClient.stop();
			} else {
				locationClient.requestLocation();
			}
		}
	}

	/**
	 * 开始定位
	 */
	private void startLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 高精度定位模式
		// Scan period in milliseconds: the client reports a fix every second until stopped.
		int span = 1000;
		option.setScanSpan(span);
		option.a(true);
		option.b(true);
		option.e(false);
		option.d(false);
		locationClient.setLocOption(option);
		locationClient.start();
	}

	public static String getSelectedCityName() {
		// A city the user picked, cached under "key_selected_city", wins over the located city.
		CitySortModel mCity = (CitySortModel) CacheStore.get("key_selected_city");
		if (mCity != null) {
			return mCity.getName();
		}
		return cityName;
	}

	public static String getSelectedCityId() {
		// Same rule as getSelectedCityName: the cached choice first, then the located id, which
		// stays "" until the lookup succeeds.
		CitySortModel mCity = (CitySortModel) CacheStore.get("key_selected_city");
		if (mCity != null) {
			return mCity.getId();
		}
		return cityId;
	}
}
