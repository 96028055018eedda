/*
 * Downloads a URL over HttpURLConnection into a fixed-name file at the root of external storage,
 * optionally updating a ProgressDialog in kilobytes, and returns that File. It throws IOException
 * when external storage isn't mounted and lets network and file errors reach the caller.
 */
package com.landelin.ygtool.updata;

import android.app.ProgressDialog;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

//下载Apk文件
public class FileDownloader {

    public static File downloadApk(String path, ProgressDialog pd)
            throws Exception {
        File file = null;
        // 如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            URL url = new URL(path);
            // 创建连接
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5 * 1000);
            if (pd != null) {
                // Progress and max are whole KB: a 2,560,000-byte file gives a max of 2500, and an
                // unknown length (-1) gives 0 through integer division.
                pd.setProgressNumberFormat("%1dKB/%2dKB");//设置提示框中横线上的数字显示格式，默认是百分比
                // 获取文件大小
                pd.setMax(conn.getContentLength() / 1024);
            }
            // 创建输入流
            InputStream is = conn.getInputStream();
            // The nested finally blocks close the file, the input stream and the connection even
            // when reading or writing throws.
            try {
                // Every download uses the same name, so it overwrites the previous file.
                file = new File(Environment.getExternalStorageDirectory(),
                        "ygtoolupdata.apk");
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    BufferedInputStream bis = new BufferedInputStream(is);
                    byte[] buffer = new byte[1024];
                    int len;
                    int total = 0;
                    // read returns -1 at end of stream; after three full buffers total is 3072 and
                    // progress is 3.
                    while ((len = bis.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        total += len;
                        if (pd != null) {
                            pd.setProgress(total / 1024);
                        }
                    }
                    bis.close();
                } finally {
                    fos.close();
                }
            } finally {
                is.close();
                conn.disconnect();
            }
        } else {
            throw new IOException("sdcard not mounted");
        }
        return file;
    }
}
