/*
 * Runs the APK download off the main thread and reports the result to the service's handler. On
 * success it sends what 1 with the downloaded File in obj, and on any exception it sends what 2.
 * When Wi-Fi is not connected it sends nothing at all.
 */
package com.landelin.ygtool.updata;

import android.os.Message;

import com.landelin.ygtool.util.FileLogger;

import java.io.File;

class DownloadThread extends Thread {
    final UpdateService service;
    DownloadThread(UpdateService service) {
        this.service = service;
    }

    public void run() {
        if (service.isWifiConnected()) {
            try {
                FileLogger.error("UpdateService:", "开始后台下载apk！");
                File apk = FileDownloader.downloadApk(service.downloadUrl, null);
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = apk;
                service.handler.sendMessage(msg);
            } catch (Exception e) {
                Message msg = Message.obtain();
                msg.what = 2;
                service.handler.sendMessage(msg);
                e.printStackTrace();
            }
        }
    }
}
