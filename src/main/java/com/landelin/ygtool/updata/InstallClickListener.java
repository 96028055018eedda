/*
 * Install-button listener: takes the downloaded File from the Message it holds and passes it to
 * UpdateService.installApk.
 */
package com.landelin.ygtool.updata;

import android.content.DialogInterface;
import android.os.Message;

import java.io.File;

class InstallClickListener implements DialogInterface.OnClickListener {
    final UpdateService service;
    final Message msg;

    InstallClickListener(UpdateService service, Message msg) {
        this.service = service;
        this.msg = msg;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        service.installApk((File) msg.obj);
    }
}
