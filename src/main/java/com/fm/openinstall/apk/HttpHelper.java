/*
 * HTTPS helpers that build the request URL through BaseAsyncTask.toServer, send the map as
 * URL-encoded pairs and wrap the outcome in an ApkCommentReader. postForm sends the pairs as a
 * POST body and only logs the reply. postQuery puts them in the query string of a POST with no
 * body and turns the reply into a code and message. Neither method throws: failures are logged,
 * and postQuery also encodes them in its result.
 */
package com.fm.openinstall.apk;

import com.fm.openinstall.device.Logger;
import com.fm.openinstall.model.StatusResult;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public final class HttpHelper {

	/**
	 * The reader returned is always the empty one made at the start, whatever the status or any
	 * exception, so callers learn nothing from it.
	 */
	public static ApkCommentReader postForm(String path, HashMap postParams) {

		String postdata = "";
		HttpURLConnection urlConn = null;
		ApkCommentReader apkCommentReader = new ApkCommentReader();
		try {
			postdata = encodeParams(postParams);
			URL url = new URL(com.landelin.ygtool.sdk.net.BaseAsyncTask.toServer(path));
			// The cast needs an https URL; a plain http one throws ClassCastException, which the
			// catch below only logs.
			urlConn = (HttpsURLConnection) url.openConnection();
			((HttpsURLConnection) urlConn).setSSLSocketFactory(createSocketFactory());
			urlConn.setDoInput(true);
			urlConn.setDoOutput(true);
			urlConn.setUseCaches(false);
			//设定请求的方法，默认是GET
			urlConn.setRequestMethod("POST");
			urlConn.setConnectTimeout(10 * 1000);
			//连接主机
			urlConn.connect();
			// The body is flushed and closed before getResponseCode, which waits for and reads the
			// reply status.
			DataOutputStream writer = new DataOutputStream(urlConn.getOutputStream());
			writer.writeBytes(postdata);
			writer.flush();
			writer.close();
			int HTTP_CODE = urlConn.getResponseCode();
			if (HTTP_CODE == HttpURLConnection.HTTP_OK) {
				Logger.info("OpenInstall > OpenInstallHttp", "CallBack Success");
			} else {
				Logger.info("OpenInstall > OpenInstallHttp", "CallBack Error : HTTP_CODE = " + urlConn.getResponseCode());
			}
		} catch (Exception e) {
			Logger.info("OpenInstall > OpenInstallHttp", "CallBack Exception : " + e.getLocalizedMessage());
		} finally {
			if (urlConn != null) {
				urlConn.disconnect();
			}
		}
		return apkCommentReader;
	}

	public static ApkCommentReader postQuery(String path, Map postParams) {

		ApkCommentReader apkCommentReader = new ApkCommentReader();
		String getData = "";
		HttpURLConnection urlConn = null;
		try {
			getData = encodeParams(postParams);
			// No body is written, so the parameters travel only in the query string: for example
			// {appKey: k1} gives toServer(path) + "?appKey=k1".
			URL url = new URL(com.landelin.ygtool.sdk.net.BaseAsyncTask.toServer(path) + "?" + getData);
			urlConn = (HttpsURLConnection) url.openConnection();
			((HttpsURLConnection) urlConn).setSSLSocketFactory(createSocketFactory());
			urlConn.setDoInput(true);
			urlConn.setDoOutput(true);
			urlConn.setUseCaches(false);
			//设定请求的方法，默认是GET
			urlConn.setRequestMethod("POST");
			urlConn.setConnectTimeout(10 * 1000);
			urlConn.setReadTimeout(10 * 1000);
			//连接主机
			urlConn.connect();
			int HTTP_CODE = urlConn.getResponseCode();
			if (HTTP_CODE == HttpURLConnection.HTTP_OK) {
				InputStream error = urlConn.getInputStream();
				String jsonStr = readStream(error);
				Logger.info("OpenInstall > OpenInstallHttp", "remote-install jsonStr : " + jsonStr);
				apkCommentReader = new ApkCommentReader(0, jsonStr);
			} else {
				int code = urlConn.getResponseCode();
				// getErrorStream gives null when the server sent no body; readStream then throws
				// on the null stream, and the catch reports ERROR_PARSE instead of ERROR_UNKNOWN.
				InputStream error = urlConn.getErrorStream();
				String jsonStr = readStream(error);
				Logger.error("OpenInstall > OpenInstallHttp", "remote-install error : " + jsonStr);
				apkCommentReader = new ApkCommentReader(StatusResult.ERROR_UNKNOWN, code + " : " + jsonStr);
			}
		} catch (Exception e) {
			String errStr = e.toString();
			Logger.error(errStr);
			// Covers bad URLs, connect or read timeouts after ten seconds, and I/O or encoding
			// errors; the message is the exception's toString.
			apkCommentReader = new ApkCommentReader(StatusResult.ERROR_PARSE, errStr);
		} finally {
			if (urlConn != null) {
				urlConn.disconnect();
			}
		}
		return apkCommentReader;
	}

	/**
	 * Joins all lines with their breaks dropped, so a reply spread over two lines comes back as
	 * one string, decoded in the platform default charset.
	 */
	private static String readStream(InputStream error) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(error));
		String line = "";
		StringBuffer jsonData = new StringBuffer();
		while ((line = reader.readLine()) != null) {
			jsonData.append(line);
		}
		reader.close();
		return jsonData.toString();
	}

	/**
	 * Builds key=value pairs joined by &, with each side URL-encoded as UTF-8, in map iteration
	 * order; for example {a: "1", b: "x y"} gives "a=1&b=x+y". Keys and values must be Strings, or
	 * the casts throw.
	 */
	private static String encodeParams(Map postParams) throws UnsupportedEncodingException {
		StringBuilder postData = new StringBuilder();
		for (Iterator iterator = postParams.entrySet().iterator(); iterator.hasNext(); ) {
			Map.Entry param = (Map.Entry) iterator.next();
			postData.append(URLEncoder.encode((String) param.getKey(), "utf-8"));
			postData.append("=");
			postData.append(URLEncoder.encode((String) param.getValue(), "utf-8"));
			postData.append("&");
		}
		String postdata = postData.toString();
		if (postdata.length() > 0) {
			postdata = postdata.substring(0, postdata.length() - 1);
		}
		return postdata;
	}

	private static SSLSocketFactory createSocketFactory() throws KeyManagementException,
			NoSuchAlgorithmException {
		SSLContext sslContext = SSLContext.getInstance("TLS");
		//使用系统默认的证书校验
		sslContext.init(null, null, null);
		return sslContext.getSocketFactory();
	}
}
