/*
 * Splash screen that prepares the app before sending the user on to a guide page or the home page.
 * On create it asks OpenInstall for install data, and initViews starts a background thread that
 * downloads version info and reports latest, update or error to a handler as message codes.
 * initViews also schedules a timeout task three seconds later and works out whether the installed
 * version code differs from the one stored last time. requestData issues protocol requests, and
 * onTaskSuccess caches each reply in CacheStore. When an update exists, showUpdateDialog lets the
 * user start the download service or go straight on through enterNextPage.
 */
package com.landelin.ygtool.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.landelin.ygtool.activity.all.NewGuideActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.ComponentTypeModel;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.sdk.net.BaseAsyncTask;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.updata.UpdateService;
import com.landelin.ygtool.updata.UpdateXmlParser;
import com.landelin.ygtool.updata.VersionInfo;
import com.landelin.ygtool.util.CacheStore;
import com.landelin.ygtool.util.FileLogger;
import com.landelin.ygtool.util.NetworkUtil;
import com.fm.openinstall.model.AppData;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

public class LoadingActivity extends BaseNetActivity implements com.fm.openinstall.listener.OpenInstallCallback {
    /**
     * The fully qualified class name, used as the tag for every log line written here.
     */
    final String logTag = getClass().getName();
    /**
     * Written by the background UpdateCheckTask thread; startUpdateService and showUpdateDialog
     * read its URL and description.
     */
    VersionInfo updateInfo;
    private boolean isUpdating = false;
    boolean isUpdateDone = false;
    /**
     * Defaults to 1 and is replaced by the installed package's versionCode in initViews; if the
     * package lookup fails it stays 1.
     */
    private int versionCode = 1;
    RelativeLayout loadingLayout;

    public LoadingActivity() {
        super(R.layout.act_loading);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both values are set before the base onCreate runs, so they are already in place for
        // anything the base class does during its own creation.
        isLoadingActivity = true;
        hasUpdateApk = CacheStore.getBoolean("key_have_update_apk");
        super.onCreate(savedInstanceState);
        com.fm.openinstall.OpenInstall.getInstall(this, this);
    }

    /**
     * Message codes sent to the handler; UpdateCheckTask uses only 0 (latest), 1 (update) and 2
     * (error).
     */
    private final int codeLatest = 0;
    private final int codeUpdate = 1;
    private final int codeError = 2;
    private final int codeThree = 3;
    private final int codeFour = 4;
    private final int codeFive = 5;

    /**
     * Each request is preceded by adding false to isControl, so the list grows by one entry per
     * request issued: two requests always, up to four when provinces and user data are also
     * fetched.
     */
    public void requestData() {
        // Provinces are fetched only when nothing is cached or the version changed; writing
        // key_version here means the next launch with the same version code no longer counts as
        // new.
        if (CacheStore.get("key_provinces") == null || isNewVersion) {
            isControl.add(false);
            ProtocolBill.getInstance().getAreas(this);
            CacheStore.put("key_version", "v" + versionCode);
        }
        // User data is requested only for a logged-in user, passing that user's child id and the
        // flag "1".
        if (getNowUser() != null) {
            isControl.add(false);
            ProtocolBill.getInstance().initData(this, getNowUser().getChildId(), "1");
        }
        isControl.add(false);
        ProtocolBill.getInstance().getStuffOrders(this);
        isControl.add(false);
        ProtocolBill.getInstance().getStuffTranslation(this);
    }

    @Override
    public void findIds() {
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loding);
    }

    @Override
    public void initViews() {
        // Offline, no version check starts, but the timeout task below is still scheduled either
        // way.
        if (!NetworkUtil.isConnected(this)) {
            showToast("请先连接网络");
        } else {
            Runnable updataTask = new UpdateCheckTask();
            Thread thread = new Thread(updataTask);
            thread.start();
        }
        //三秒后执行超时任务
        loadingLayout.postDelayed(timeoutTask, 3000);

        PackageManager manager = getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //关于更新记录和第一次登陆的判断
        if (!("v" + versionCode).equals(CacheStore.getString("key_version"))) {
            isNewVersion = true;
        }
    }

    /**
     * Runs on its own thread, so it reports results only through handler messages rather than
     * touching the UI.
     */
    public class UpdateCheckTask implements Runnable {
        InputStream is;

        @Override
        public void run() {
            HttpURLConnection conn = null;
            try {
                URL url = new URL(BaseAsyncTask.toServer("http://app.example/update/version.xml"));
                conn = (HttpURLConnection) url
                        .openConnection();
                // Connecting gives up after five seconds, and the failure ends up in the catch
                // block as an error code.
                conn.setConnectTimeout(5000);
                conn.setRequestMethod("GET");
                int code = conn.getResponseCode();
                // The response stream is opened only for HTTP 200.
                if (code == 200) {
                    is = conn.getInputStream();
                }
                updateInfo = UpdateXmlParser.parseVersionInfo(is);
                //从服务器接收到的版本信息的version及versioncode
                if (updateInfo.getVersion().equals(getVersionName())) {
                    FileLogger.info(logTag, "版本号相同");
                    if (hasUpdateApk) {
                        deleteUpdateApk();
                    }
                    Message msg = new Message();
                    msg.what = codeLatest;
                    handler.sendMessage(msg);
                } else if (updateInfo.getVersionCode() <= getVersionCode()) {
                    FileLogger.info(logTag, "版本号已经最新");
                    if (hasUpdateApk) {
                        deleteUpdateApk();
                    }
                    Message msg = new Message();
                    msg.what = codeLatest;
                    handler.sendMessage(msg);
                } else {
                    Log.i(logTag, "版本号不相同 ");
                    Message msg = new Message();
                    msg.what = codeUpdate;
                    handler.sendMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                //版本信息检测失败
                Message msg = new Message();
                msg.what = codeError;
                handler.sendMessage(msg);
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    }

    /**
     * While true, the back key is swallowed instead of closing the screen.
     */
    boolean blockBack = false;
    boolean hasUpdateApk = false;
    private boolean isNewVersion = false;
    /**
     * Both objects are built around this activity; initViews posts timeoutTask, and
     * UpdateCheckTask sends its result codes to handler.
     */
    Runnable timeoutTask = new LoadingCheckRunnable(this);
    Handler handler = new LoadingUpdateHandler(this);


    /**
     * Dispatches on the request code and caches each successful reply in CacheStore under its own
     * key.
     */
    @Override
    public void onTaskSuccess(BaseModel baseModel) {
        if ("rq_get_area".equals(baseModel.getRequestcode())) {
            FileLogger.error("onTaskSuccess","rq_get_area");
            ArrayList provinces = (ArrayList) baseModel.getResponse();
            CacheStore.put("key_provinces", provinces);

        }
        else if("rq_initdata".equals(baseModel.getRequestcode())){
            FileLogger.error("onTaskSuccess","rq_initdata");
            UserModel resUser = (UserModel) baseModel.getResponse();
            // Init data is not cached; only its ts text is shown as a toast.
            showToast(resUser.getTs());
        }else if ("rq_stuff_translation".equals(baseModel.getRequestcode())){
            FileLogger.error("onTaskSuccess","rq_stuff_translation");
            // Builds an English to Chinese map; if two entries share an English key, the later one
            // wins.
            ArrayList<ComponentTypeModel> list = (ArrayList<ComponentTypeModel>) baseModel.getResponse();
            HashMap<String ,String> map = new HashMap<>();
            for (ComponentTypeModel typeModel : list) {
                map.put(typeModel.getEnglish(),typeModel.getChinese());
            }
            CacheStore.put("key_translation",map);
        }else if ("rq_stuff_orders".equals(baseModel.getRequestcode())){
            FileLogger.error("onTaskSuccess","rq_stuff_orders");
            // Builds a type to content map, again keeping the last entry for a repeated type.
            ArrayList<ComponentTypeModel> responsedList = (ArrayList<ComponentTypeModel>) baseModel.getResponse();
            HashMap<String ,String>typeMap = new HashMap<>();
            for (ComponentTypeModel componentTypeModel : responsedList) {
                typeMap.put(componentTypeModel.getType(),componentTypeModel.getContent());
            }
            CacheStore.put("key_component_type",typeMap);
        }
    }

    /**
     * Throws on lookup failure, and inside UpdateCheckTask that exception becomes codeError.
     */
    private int getVersionCode() throws Exception {
        return this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
    }

    private String getVersionName() throws Exception {
        return this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
    }

    @Override
    public void onInstall(AppData appData, com.fm.openinstall.model.StatusResult statusResult) {
        //获取OpenInstall安装数据
        if (statusResult == null) {
            CacheStore.put((Context) this,"OpenInstallAppDataTime",(Object) ("" + System.currentTimeMillis()/1000L));
            CacheStore.put(this, "OpenInstallAppData", appData);
            Log.d("SplashActivity", "OpenInstall install-data : " + appData.toString());
        } else {
            Log.d("SplashActivity", "error : " + statusResult.toString());
        }
    }

    /**
     * Deletes the fixed-name package at the external storage root, then clears the flag both in
     * memory and in CacheStore, so later launches do not try again.
     */
    private void deleteUpdateApk() {
        final File file = new File(
                Environment.getExternalStorageDirectory(),
                "ygtoolupdata.apk");
        if (file.exists()) {
            FileLogger.error(logTag, "删除下载的更新包！");
            file.delete();
        }
        hasUpdateApk = false;
        CacheStore.put("key_have_update_apk", hasUpdateApk);
    }

    final void startUpdateService() {
        FileLogger.error(logTag, "需要下载，启动更新服务");
        //更新服务在后台运行
        Intent updateIntent = new Intent(getApplicationContext(),
                UpdateService.class);
        // Needs updateInfo from a successful check, since the download URL comes from it.
        updateIntent.putExtra("url", updateInfo.getUrl());
        startService(updateIntent);
    }


    /**
     * The dialog cannot be dismissed without a button: accepting starts the download service and
     * sets isUpdating but stays on this screen, while cancelling moves on through enterNextPage.
     */
    final void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("易工具更新提示");
        builder.setMessage(updateInfo.getDescription());
        builder.setPositiveButton("马上更新", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dia, int which) {
                dia.dismiss();
                startUpdateService();//启动后台更新服务
                isUpdating = true;
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dia, int which) {
                dia.dismiss();
                enterNextPage();
            }
        });
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        if (!blockBack) {
            super.onBackPressed();
        }
    }

    /**
     * Hands the file to the system with ACTION_VIEW and the APK MIME type, using a plain file URI.
     */
    protected void installApk(File file) {
        Intent intent = new Intent();
        //执行动作
        intent.setAction(Intent.ACTION_VIEW);
        //执行的数据类型
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * A changed or first-time version goes to the guide, otherwise to home; finishing removes this
     * screen so back does not return to it, and the slide animation applies to this transition.
     */
    final void enterNextPage() {
        if (isNewVersion) {
            startActivity(NewGuideActivity.class);
        } else {
            startActivity(HomeActivity.class);
        }
        finish();
        overridePendingTransition(R.anim.push_right_in,
                R.anim.push_left_out);
    }
}
