/*
 * AsyncTask that runs the remote lookup through HttpHelper.postQuery off the main thread, then
 * makes exactly one callback call on the main thread in onPostExecute. A zero code with a JSON
 * body yields AppData built from its "c" and "d" keys. Every other outcome yields a StatusResult
 * and null data.
 */
package com.fm.openinstall.apk;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.fm.openinstall.device.Logger;
import com.fm.openinstall.listener.OpenInstallCallback;
import com.fm.openinstall.model.AppData;
import com.fm.openinstall.model.StatusResult;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class UnbindTask extends AsyncTask<Void, Void, ApkCommentReader> {

    private Map params;
    private OpenInstallCallback callback;

    UnbindTask(final Map params, final OpenInstallCallback callback) {
        super();
        this.params = params;
        this.callback = callback;
    }

    @Override
    protected final ApkCommentReader doInBackground(final Void... args) {
        return HttpHelper.postQuery("https://openlink.cc/unbind/", this.params);
    }

    @Override
    protected final void onPostExecute(final ApkCommentReader apkCommentReader) {
        StatusResult statusResult = null;
        // A non-zero code comes from postQuery, as ERROR_UNKNOWN for a non-200 reply or
        // ERROR_PARSE for an exception, and the else branch passes it through with its message.
        if (apkCommentReader.getCode() == 0) {
            Logger.info("executeInstall : remote data = " + apkCommentReader.getMessage());
            if (TextUtils.isEmpty(apkCommentReader.getMessage())) {
                Logger.info("executeInstall : remote data is nothing, ignore it");
                statusResult = new StatusResult(StatusResult.ERROR_TIMEOUT, "");
                this.callback.onInstall(null, statusResult);
            } else {
                try {
                    // For example {"c":"ch01"} gives channel ch01 and no data; a body that is not
                    // a JSON object lands in the catch with ERROR_CANCELLED.
                    JSONObject jsonObject = new JSONObject(apkCommentReader.getMessage());
                    final AppData appData = new AppData();
                    if (jsonObject.has("c")) {
                        appData.setChannel(jsonObject.getString("c"));
                    }
                    if (jsonObject.has("d")) {
                        appData.setData(jsonObject.getString("d"));
                    }
                    this.callback.onInstall(appData, null);
                } catch (JSONException e) {
                    Logger.info("executeInstall : remote data parse error");
                    statusResult = new StatusResult(StatusResult.ERROR_CANCELLED, e.toString());
                    this.callback.onInstall(null, statusResult);
                }
            }
        } else {
            Logger.info("executeInstall : remote error = " + apkCommentReader.getMessage());
            statusResult = new StatusResult(apkCommentReader.getCode(), apkCommentReader.getMessage());
            this.callback.onInstall(null, statusResult);
        }
    }

}
