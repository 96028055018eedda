/*
 * Performs a blocking GET and returns the whole body as text. The address is built from url and
 * query, passed through BaseAsyncTask.toServer, then fetched with fixed timeouts. Every failure
 * path logs through FileLogger and returns "".
 */
package com.landelin.ygtool.util;

import android.text.TextUtils;

import com.landelin.ygtool.sdk.net.BaseAsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 同步HTTP请求，只能在后台线程调用
 */
public class HttpUtil {

	private static final String TAG = "HttpUtil";

	/**
	 * GET请求url（query不为空时拼在"?"后面），返回响应正文；失败时返回空串
	 */
	public static String httpGet(String url, String query) {
		if (TextUtils.isEmpty(url)) {
			return "";
		}
		String address = url;
		if (!TextUtils.isEmpty(query)) {
			// An existing '?' means the query is joined with '&': "a?x=1" plus "y=2" gives
			// "a?x=1&y=2".
			address += (address.indexOf('?') >= 0 ? "&" : "?") + query;
		}
		// The address that is fetched, and that appears in the logs, is the one toServer returns.
		address = BaseAsyncTask.toServer(address);
		HttpURLConnection conn = null;
		InputStream in = null;
		try {
			conn = (HttpURLConnection) new URL(address).openConnection();
			conn.setRequestMethod("GET");
			// The connect timeout is 15 s and the read timeout is 30 s, so a stalled server holds
			// the calling thread for at most about that long per phase.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			int code = conn.getResponseCode();
			// Any status other than 200, including other 2xx codes, is treated as failure.
			if (code != HttpURLConnection.HTTP_OK) {
				FileLogger.error(TAG, "GET " + address + " 返回 " + code);
				return "";
			}
			in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			// The body is always decoded as UTF-8, whatever charset the response declares.
			return new String(out.toByteArray(), "UTF-8");
		} catch (Exception e) {
			FileLogger.error(TAG, "GET " + address + " 失败：" + e);
			return "";
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception ignored) {
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
