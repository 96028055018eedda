/*
 * Handles DownloadThread's result messages on the looper of the thread that created it. For what 1
 * it sets a flag in CacheStore, shows the install dialog and stops the service. For what 2 it
 * shows a failure toast and stops the service. Other codes are ignored.
 */
package com.landelin.ygtool.updata;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.landelin.ygtool.util.CacheStore;
import com.landelin.ygtool.util.FileLogger;

class UpdateHandler extends Handler {

    final UpdateService service;

    UpdateHandler(UpdateService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                FileLogger.error("UpdateService:", "下载完成，开始安装apk！");
                CacheStore.putBoolean("key_have_update_apk", true);
                // 消息处理完会被回收（obj清空），安装对话框留一份拷贝
                service.showInstallDialog(Message.obtain(msg));
                service.stopSelf();
                break;
            case 2:
                FileLogger.error("UpdateService:", "下载失败！");
                Toast.makeText(service, "下载失败", Toast.LENGTH_SHORT).show();
                service.stopSelf();
                break;
        }
    }
}
