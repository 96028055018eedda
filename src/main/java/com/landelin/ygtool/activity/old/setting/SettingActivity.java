/*
 * Settings screen that sends each row's click to a sub-screen, a confirm dialog or a background
 * job. A version check runs VersionCheckTask on its own thread; the task parses server update info
 * into updateInfo and reports through handler, and SettingHandler then shows a toast or the update
 * dialog on the main thread. Accepting the update leads through startDownload and
 * ApkDownloadThread to installApk, which refuses any package whose name or signatures differ from
 * the installed app. Cache clearing deletes the storage-root tree on a worker thread, and handler
 * refreshes the shown size afterward.
 */
package com.landelin.ygtool.activity.old.setting;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.api.StoragePaths;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.net.BaseAsyncTask;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.updata.UpdateXmlParser;
import com.landelin.ygtool.updata.VersionInfo;
import com.landelin.ygtool.util.DialogUtil;
import com.landelin.ygtool.util.FileLogger;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

/**
 * 设置
 * 
 */

public class SettingActivity extends BaseNetActivity implements
		View.OnClickListener {

	/**
	 * Class name used as the log tag here and by UpdateClickListener.
	 */
	final String TAG = getClass().getName();
	TextView clearCacheText;
	/**
	 * Created anew in each startDownload call and shared with ApkDownloadThread, which passes it
	 * to FileDownloader for progress and dismisses it. It is null until the first download.
	 */
	ProgressDialog progressDialog;
	private TextView checkVersionText;

	/**
	 * These what codes match the literal cases in SettingHandler. Code 0, which ClearCacheTask
	 * sends after clearing, has no constant, and MSG_RESERVED has no handler case.
	 */
	private final int MSG_LATEST = 1;
	private final int MSG_UPDATE_AVAILABLE = 2;// 有更新
	private final int MSG_CHECK_FAILED = 3;// 获取服务器更新信息失败
	private final int MSG_RESERVED = 4;
	private final int MSG_DOWNLOAD_FAILED = 5;// 下载更新包失败
	private final int MSG_FINISH = 6;

	/**
	 * Built while the activity is constructed on the main thread, so the handler binds to that
	 * thread's looper and worker threads can post UI work to it.
	 */
	Handler handler = new SettingHandler(this);
	/**
	 * Written by VersionCheckTask on its worker thread and read later by the update dialog,
	 * ApkDownloadThread and UpdateClickListener. It stays null until a check has parsed a
	 * response.
	 */
	VersionInfo updateInfo;

	public SettingActivity() {
		super(R.layout.act_setting);
	}

	@Override
	public void findIds() {
		mTitle = new CommonTitleBar(this);
		mTitle.setTitle("设置");

		findViewById(R.id.ll_account_security).setOnClickListener(this);
		findViewById(R.id.ll_notification).setOnClickListener(this);
		findViewById(R.id.ll_check_version).setOnClickListener(this);
		findViewById(R.id.ll_feedback).setOnClickListener(this);
		findViewById(R.id.ll_clear_cache).setOnClickListener(this);
		findViewById(R.id.ll_about_we).setOnClickListener(this);
		findViewById(R.id.tv_account_out).setOnClickListener(this);

		checkVersionText = (TextView) findViewById(R.id.tv_check_version);
		clearCacheText = (TextView) findViewById(R.id.tv_clear_cache);

		checkVersionText.setText(getCurrentVersionText());
		clearCacheText
				.setText(formatSize(getFileSize(new File(StoragePaths.ROOT_DIR))));
	}

	/**
	 * Uses the largest unit whose integer quotient stays under 1024 and truncates: 1023 gives
	 * "1023B", and 5000 gives 5000/1024 = 4, so "4KB". The last branch divides by 1000 three
	 * times, so 2,000,000,000 reads "2G".
	 */
	public String formatSize(long fileSize) {
		if (fileSize < 1024)
			return fileSize + "B";
		else if (fileSize / 1024 < 1024)
			return (fileSize / 1024) + "KB";
		else if (fileSize / 1024 / 1024 < 1024)
			return (fileSize / 1024 / 1024) + "MB";
		else
			return (fileSize / 1000 / 1000 / 1000) + "G";
	}

	@Override
	public void initViews() {
	}

	@Override
	public void onTaskSuccess(BaseModel obj) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.ll_account_security:
			startActivity(SettingUserInfoActivity.class);
			break;
		case R.id.ll_notification:
			startActivity(SettingNotficationActivity.class);
			break;

		case R.id.ll_check_version:

			// The network check runs on a plain thread, and its outcome comes back only as a
			// handler message.
			VersionCheckTask ctask = new VersionCheckTask();
			new Thread(ctask).start();
			break;

		case R.id.ll_feedback:
			startActivity(FeedbackActivity.class);
			break;

		case R.id.ll_clear_cache:

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("确认清理缓存吗?");
			builder.setTitle("提示");
			// Only a positive button is set, so the cache is cleared only after the user confirms.
			builder.setPositiveButton("确认", new ClearCacheClickListener(this));
			builder.show();

			break;

		case R.id.ll_about_we:
			startActivity(AboutActivity.class);
			break;

		case R.id.tv_account_out:
			// Logout happens only through the confirm button's LogoutClickListener.
			DialogUtil.createAlertDialog(this,
					"退出账号", "确认退出当前账号重新登录", "确定", "取消",
					new LogoutClickListener(this)).show();
			break;
		default:
			break;
		}
	}

	/**
	 * Sums sizes recursively: a file returns its length and a directory returns the sum of its
	 * children. A missing path, or a directory that listFiles cannot read, adds 0.
	 */
	final long getFileSize(File f) {
		long size = 0;
		if (f.isFile()) {
			size = f.length();
		} else {
			File[] flist = f.listFiles();
			if (flist != null) {
				for (File file : flist) {
					size = size + getFileSize(file);
				}
			}
		}
		return size;
	}

	/**
	 * 递归删除文件及文件夹里面内容
	 * 
	 * @param file
	 */
	public void deleteFile(File file) {
		// Deletes depth-first, removing children before their directory, because File.delete does
		// not remove a non-empty directory.
		if (file.exists()) { // 判断文件是否存在
			if (file.isFile()) { // 判断是否是文件
				file.delete(); // 删除文件
			} else if (file.isDirectory()) { // 否则如果它是一个目录
				File[] files = file.listFiles(); // 声明目录下所有的文件 files[];
				for (int i = 0; i < files.length; i++) { // 遍历目录下所有的文件
					this.deleteFile(files[i]); // 把每个文件用这个方法进行迭代
				}
			}
			// This also runs for a plain file that was just deleted; File.delete on a path that no
			// longer exists returns false and throws nothing.
			file.delete(); // 删除文件夹
		} else {
			// A missing path is only logged, so ClearCacheTask carries on to recreate directories
			// even when the root is already gone.
			FileLogger.error("文件不存在！",file.getAbsolutePath());
		}
	}

	/**
	 * 功能描述：返回当前版本
	 * 
	 * @return String
	 */
	public String getCurrentVersionText() {
		// Fallback text shown when the package lookup throws.
		String version = "未知版本号";
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			version = "当前版本V" + packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}

	/* 获取当前程序的版本名 */
	private String getVersionName() throws Exception {
		// Exceptions propagate to VersionCheckTask, whose catch turns them into MSG_CHECK_FAILED.
		PackageInfo packageInfo = getPackageManager().getPackageInfo(
				getPackageName(), 0);
		return packageInfo.versionName;
	}

	/**
	 * 获取当前程序的内部版本号
	 */
	private int getVersionCode() throws Exception {
		PackageInfo packageInfo = getPackageManager().getPackageInfo(
				getPackageName(), 0);
		// This integer is compared with the server's versionCode to decide whether the update is
		// newer.
		return packageInfo.versionCode;
	}

	// 弹出更新对话框
	protected void showUpdateDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("版本升级");
		// Reached only through handler message 2, which is posted after updateInfo has been
		// parsed.
		builder.setMessage(updateInfo.getDescription());
		builder.setPositiveButton("确定", new UpdateClickListener(this));
		builder.setNegativeButton("取消", new UpdateCancelListener(this));
		// Not cancelable, so the user must choose confirm (UpdateClickListener) or cancel
		// (UpdateCancelListener).
		builder.setCancelable(false);
		AlertDialog dialog = builder.create();
		dialog.show();

	}

	protected void startDownload() {

		// Each download gets a new horizontal progress dialog, and the field is assigned before
		// the thread starts so that ApkDownloadThread sees this instance.
		progressDialog = new ProgressDialog(SettingActivity.this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage("正在下载更新");
		progressDialog.show();
		new ApkDownloadThread(this).start();
	}

	// 安装apk
	protected void installApk(File file) {
		// A package that fails the name and signature match never reaches the installer; the
		// failure is reported as message 5, the same as a failed download.
		if (!isSignedAsThisApp(file)) {
			FileLogger.error(TAG, "更新包签名不一致");
			handler.sendEmptyMessage(MSG_DOWNLOAD_FAILED);
			return;
		}
		// ACTION_VIEW with the package-archive MIME type hands the file to the system installer,
		// which asks the user to confirm.
		Intent intent = new Intent();
		// 执行动作
		intent.setAction(Intent.ACTION_VIEW);
		// 执行的数据类型
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

	/**
	 * Returns true only when the archive parses and carries at least one signature, declares this
	 * app's package name, and has a signature array equal in order, element by element, to the
	 * installed one. Any exception counts as a mismatch.
	 */
	private boolean isSignedAsThisApp(File file) {
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(),
					PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null
					|| archive.signatures.length == 0
					|| installed.signatures == null) {
				return false;
			}
			return getPackageName().equals(archive.packageName)
					&& Arrays.equals(archive.signatures, installed.signatures);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 版本检测线程
	 * 
	 */
	public class VersionCheckTask implements Runnable {

		/**
		 * Held as a field so that the finally block can close it; it is set only when the server
		 * answers 200.
		 */
		InputStream is;

		@Override
		public void run() {
			HttpURLConnection conn = null;
			try {

				URL url = new URL(BaseAsyncTask.toServer(
						"http://updates.example/app/update/version.xml"));
				conn = (HttpURLConnection) url
						.openConnection();
				conn.setConnectTimeout(5000);
				conn.setRequestMethod("GET");
				int code = conn.getResponseCode();
				if (code == 200) {
					is = conn.getInputStream();
				}
				updateInfo = UpdateXmlParser.parseVersionInfo(is);
				// Checks run in order. Equal version names mean up to date; otherwise a server
				// code not above the installed one also means up to date, and only a strictly
				// higher code posts MSG_UPDATE_AVAILABLE. For an installed code of 12, a server
				// code of 11 or 12 gives "latest", while 13 gives "update".
				if (updateInfo.getVersionName().equals(getVersionName())) {
					FileLogger.info(TAG, "版本号相同");
					Message msg = new Message();
					msg.what = MSG_LATEST;
					handler.sendMessage(msg);
				} else if (updateInfo.getVersionCode() <= getVersionCode()) {
					FileLogger.info(TAG, "版本号已经最新");
					Message msg = new Message();
					msg.what = MSG_LATEST;
					handler.sendMessage(msg);
				} else {
					Log.i(TAG, "版本号不相同 ");
					Message msg = new Message();
					msg.what = MSG_UPDATE_AVAILABLE;
					handler.sendMessage(msg);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Network, parsing and package-lookup errors all end in the same failed-check
				// toast.
				Message msg = new Message();
				msg.what = MSG_CHECK_FAILED;
				handler.sendMessage(msg);
			} finally {
				// The stream and the connection are released on every path, including failures.
				if (is != null) {
					try {
						is.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (conn != null) {
					conn.disconnect();
				}
			}

		}
	}

}
