/*
 * Service that downloads an update APK in the background and offers to install it. onStartCommand
 * reads the "url" extra and starts a DownloadThread. The thread posts its result to the
 * UpdateHandler created in onCreate, which shows the install dialog or a failure toast and then
 * stops the service. The dialog's install button calls installApk with the downloaded file.
 */
package com.landelin.ygtool.updata;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.WindowManager;

import com.landelin.ygtool.util.FileLogger;

import java.io.File;

/**
 * 更新程序的服务类
 **/
public class UpdateService extends Service {
    /**
     * Keeps the URL from the last start whose intent was not null; DownloadThread reads it.
     */
    String downloadUrl = "";
    Handler handler;


    @Override
    public IBinder onBind(Intent arg0) {

        return null;
    }

    @Override
    public void onCreate() {
        FileLogger.error("UpdateService:", "更新服务启动了！");
        handler = new UpdateHandler(this);
    }

    void showInstallDialog(Message msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(UpdateService.this);
        builder.setTitle("易工具更新提示");
        builder.setMessage("易工具有新版本可以更新，是否立即安装？");
        builder.setNegativeButton("取消", new CancelClickListener(UpdateService.this));
        builder.setPositiveButton("立即安装", new InstallClickListener(UpdateService.this, msg));
        builder.setCancelable(false);
        AlertDialog dia = builder.create();
        // TYPE_SYSTEM_ALERT lets a service, which has no activity window, show the dialog; it
        // needs the system-alert-window permission.
        dia.getWindow().setType(
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dia.show();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            downloadUrl = intent.getStringExtra("url");
        }
        // Each start command launches a new DownloadThread, even while an earlier one is still
        // running.
        startDownload();
        // START_REDELIVER_INTENT has the system restart the service with the same intent if its
        // process is killed before the service stops.
        return super.START_REDELIVER_INTENT;
    }

    private void startDownload() {
        new DownloadThread(UpdateService.this).start();
    }

    final boolean isWifiConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // Only an active Wi-Fi network counts; mobile data or no network returns false.
        if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    /**
     * 安装apk
     */
    protected void installApk(File file) {
        Intent intent = new Intent();
        // 执行动作
        intent.setAction(Intent.ACTION_VIEW);
        // 执行的数据类型
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // NEW_TASK is required when an activity is started from a non-activity context such as a
        // service.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FileLogger.error("UpdateService:", "更新服务关闭了！！");
    }


}
