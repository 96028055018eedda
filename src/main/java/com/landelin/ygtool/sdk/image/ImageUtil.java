/*
 * Three groups of static helpers share this class. Loading decodes on a three-thread pool and
 * caches results in an 8 MB memory LRU keyed by url and corner radius. It posts back to the main
 * thread, where a tag check skips views that have since been given another url. Camera and album
 * picking start external activities; onActivityResult turns their results into a file under
 * IMAGE_DIR, crops it if asked, stores the path in fileName and calls the listener. The disk cache
 * maps a web url to CACHE_DIR/image/<md5> and downloads it synchronously on demand.
 */
package com.landelin.ygtool.sdk.image;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;
import android.widget.Toast;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.api.StoragePaths;
import com.landelin.ygtool.sdk.net.BaseAsyncTask;
import com.landelin.ygtool.util.FileLogger;
import com.landelin.ygtool.util.Md5Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片工具：异步加载网络或本地(file://)图片，先显示默认图；拍照、从相册选图（可裁切）；
 * 网络图片的磁盘缓存（CACHE_DIR/image，文件名为url的MD5）。
 * <p>
 * 拍照和选图的结果由页面的onActivityResult交给 {@link #onActivityResult}：图片存到IMAGE_DIR下，
 * 路径用 {@link #getFileName()} 取，然后回调 SelectImageListener.selectPic()。
 */
public class ImageUtil {

	private static final String TAG = "ImageUtil";
	/** 裁切时没有给出尺寸：取中间的正方形，边长不超过这个值 */
	private static final int DEFAULT_CROP_SIDE = 640;

	/** 拍照保存的文件（takePhoto时确定） */
	private static File cameraFile;
	/** 打开相机的时间，用来判断相机有没有写文件 */
	private static long cameraStartMillis;
	/** 最近一次拍照或选图得到的文件路径 */
	private static String fileName;

	/**
	 * At most three decodes run at once; further requests wait in the pool's queue.
	 */
	private static final ExecutorService loader = Executors.newFixedThreadPool(3);
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Capacity is in bytes because sizeOf returns getByteCount: 8 MB holds two 1024×1024 ARGB_8888
	 * bitmaps of 4 MB each.
	 */
	private static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};

	public static void loadImage(Context context, String url, ImageView imageView) {
		loadImage(context, imageView, url, 0, 0, null);
	}

	public static void loadImage(Context context, String url, int defaultRes, ImageView imageView) {
		loadImage(context, imageView, url, defaultRes, 0, null);
	}

	public static void loadImage(Context context, ImageView imageView, String url, int defaultRes, int radius) {
		loadImage(context, imageView, url, defaultRes, radius, null);
	}

	public static void loadImage(Context context, final ImageView imageView, final String url, int defaultRes,
			final int radius, final LoadImageListener listener) {
		// A null view returns at once and the listener is not called.
		if (imageView == null) {
			return;
		}
		// 0 keeps whatever the view shows now instead of a placeholder.
		if (defaultRes != 0) {
			imageView.setImageResource(defaultRes);
		}
		// The tag stored under the view's own id records the latest url asked for this view; show
		// compares against it so an older load cannot overwrite a newer one.
		imageView.setTag(imageView.getId(), url);
		// An empty url leaves the placeholder in place and never calls the listener.
		if (TextUtils.isEmpty(url)) {
			return;
		}
		// Radius is part of the key, so url u at radius 0 and at 12 is cached twice, as "u#0" and
		// "u#12".
		final String key = url + "#" + radius;
		Bitmap cached = memoryCache.get(key);
		if (cached != null) {
			// A memory hit is shown at once on the caller's thread, without going through the
			// pool.
			show(imageView, url, cached, listener);
			return;
		}
		loader.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = decode(url);
				// Rounding is done on the worker so the cache holds the finished bitmap.
				if (bitmap != null && radius > 0) {
					bitmap = round(bitmap, radius);
				}
				// Failures are not cached, so a later call for the same url tries the decode
				// again.
				if (bitmap != null) {
					memoryCache.put(key, bitmap);
				}
				final Bitmap result = bitmap;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						show(imageView, url, result, listener);
					}
				});
			}
		});
	}

	private static void show(ImageView imageView, String url, Bitmap bitmap, LoadImageListener listener) {
		// 列表复用时，只显示最后一次请求的图片
		if (bitmap != null && url.equals(imageView.getTag(imageView.getId()))) {
			imageView.setImageBitmap(bitmap);
		}
		// The listener runs even for a null bitmap or a reused view, so it also learns of
		// failures.
		if (listener != null) {
			listener.onLoaded(url, bitmap);
		}
	}

	private static Bitmap decode(String url) {
		InputStream in = null;
		try {
			if (url.startsWith("http://") || url.startsWith("https://")) {
				HttpURLConnection conn = (HttpURLConnection) new URL(BaseAsyncTask.toServer(url)).openConnection();
				conn.setConnectTimeout(10000);
				conn.setReadTimeout(10000);
				in = conn.getInputStream();
			} else {
				in = new FileInputStream(url.startsWith("file://") ? url.substring(7) : url);
			}
			// Full-size decode with no sampling; decodeStream returns null for data it cannot
			// read, which is passed on as a load failure.
			return BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			// Any error, such as a timeout or a missing file, ends as null.
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception ignored) {
				}
			}
		}
	}

	private static Bitmap round(Bitmap source, int radius) {
		Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		// The shader paints the source inside a rounded rectangle the size of the bitmap; the
		// corners outside it stay transparent in the ARGB_8888 output.
		new Canvas(output).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
		return output;
	}

	// ---------------- 拍照、选图 ----------------

	private static File imageDir() {
		File dir = new File(StoragePaths.IMAGE_DIR);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	/**
	 * 拍照并裁切（请求码DATA_WITH_CAMERA_CROP）
	 */
	public static void takePhoto(Activity activity, String file) {
		takePhoto(activity, file, true);
	}

	/**
	 * 拍照，照片存到IMAGE_DIR下的file（file带路径时按给出的路径）；
	 * crop为true时请求码是DATA_WITH_CAMERA_CROP(10)，否则是DATA_WITH_CAMERA(7)
	 */
	public static void takePhoto(Activity activity, String file, boolean crop) {
		// An empty name falls back to temp.jpg, so calls without a name reuse one file.
		String name = TextUtils.isEmpty(file) ? "temp.jpg" : file;
		// A name containing a separator is used as a full path; a plain name like "a.jpg" becomes
		// IMAGE_DIR/a.jpg.
		cameraFile = name.contains(File.separator) ? new File(name) : new File(imageDir(), name);
		// Lets cameraResult tell a photo taken now from an older file with the same name.
		cameraStartMillis = System.currentTimeMillis();
		int requestCode = crop ? BaseActivity.DATA_WITH_CAMERA_CROP : BaseActivity.DATA_WITH_CAMERA;
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		try {
			activity.startActivityForResult(intent, requestCode);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, "没有可用的相机", Toast.LENGTH_SHORT).show();
		} catch (RuntimeException e) {
			// 7.0以上不能把file://地址交给相机（FileUriExposedException），改为取相机返回的图片
			try {
				// Without EXTRA_OUTPUT the camera returns only a thumbnail in the "data" extra,
				// which cameraResult then saves into cameraFile.
				activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode);
			} catch (RuntimeException again) {
				Toast.makeText(activity, "没有可用的相机", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 从相册选图并裁切（请求码DATA_WITH_PHOTO_PICKED_CROP）
	 */
	public static void selectFromAlbum(Activity activity) {
		selectFromAlbum(activity, true);
	}

	/**
	 * 从相册选一张图；crop为true时请求码是DATA_WITH_PHOTO_PICKED_CROP(9)，否则是DATA_WITH_PHOTO_PICKED(8)
	 */
	public static void selectFromAlbum(Activity activity, boolean crop) {
		int requestCode = crop ? BaseActivity.DATA_WITH_PHOTO_PICKED_CROP : BaseActivity.DATA_WITH_PHOTO_PICKED;
		// ACTION_PICK on the media store is tried first; when nothing handles it,
		// ACTION_GET_CONTENT for an openable image is tried.
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		try {
			activity.startActivityForResult(intent, requestCode);
		} catch (ActivityNotFoundException e) {
			Intent content = new Intent(Intent.ACTION_GET_CONTENT);
			content.setType("image/*");
			content.addCategory(Intent.CATEGORY_OPENABLE);
			try {
				activity.startActivityForResult(content, requestCode);
			} catch (ActivityNotFoundException again) {
				Toast.makeText(activity, "没有可用的相册", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 处理拍照、选图的结果（裁切时没有给尺寸：取中间的正方形）
	 */
	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data,
			SelectImageListener listener) {
		onActivityResult(activity, requestCode, resultCode, data, 0, 0, listener);
	}

	/**
	 * 处理请求码7到10的结果（其它请求码和非RESULT_OK不处理）：图片存成IMAGE_DIR下的文件，
	 * 裁切的请求码（9、10）按width×height取中间部分并缩放到这个大小（width或height不大于0时
	 * 取中间的正方形，边长不超过640）。成功后记下路径（getFileName）并调用listener.selectPic()
	 */
	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data,
			int width, int height, SelectImageListener listener) {
		// A cancelled result leaves fileName unchanged and does not call the listener.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		String path;
		boolean crop;
		switch (requestCode) {
			case BaseActivity.DATA_WITH_CAMERA:
			case BaseActivity.DATA_WITH_CAMERA_CROP:
				// 没有调用过takePhoto时，这个请求码不是拍照
				if (cameraFile == null) {
					return;
				}
				// Gives the saved photo's path, or null when neither a file nor a thumbnail was
				// obtained.
				path = cameraResult(data);
				crop = requestCode == BaseActivity.DATA_WITH_CAMERA_CROP;
				break;
			case BaseActivity.DATA_WITH_PHOTO_PICKED:
			case BaseActivity.DATA_WITH_PHOTO_PICKED_CROP:
				if (data == null || data.getData() == null) {
					return;
				}
				// The picked image is copied, so later cropping works on the copy and the gallery
				// file is left as it was.
				path = albumResult(activity, data.getData());
				crop = requestCode == BaseActivity.DATA_WITH_PHOTO_PICKED_CROP;
				break;
			default:
				return;
		}
		// Crops only when a file was obtained; a crop failure also ends as null and shows the
		// toast below.
		if (path != null && crop) {
			path = crop(path, width, height);
		}
		if (path == null) {
			Toast.makeText(activity, "获取图片失败", Toast.LENGTH_SHORT).show();
			return;
		}
		// Static and overwritten on each success, so read getFileName inside selectPic before
		// another pick starts.
		fileName = path;
		if (listener != null) {
			listener.selectPic();
		}
	}

	/**
	 * 相机把照片写进了cameraFile；相机只返回了缩略图（extra "data"）时，把它存进cameraFile
	 */
	private static String cameraResult(Intent data) {
		// The thumbnail is taken from the "data" extra when present; a null intent is accepted
		// here.
		Object thumb = data != null && data.getExtras() != null ? data.getExtras().get("data") : null;
		// 文件在打开相机之前就有（上一张照片）说明这次没写文件
		boolean written = cameraFile.exists() && cameraFile.length() > 0
				&& cameraFile.lastModified() >= cameraStartMillis - 2000;
		// With the camera opened at t=10000 ms, a file modified at 8500 counts as written (8500 >=
		// 8000); at 7900 it does not, and a returned thumbnail is saved over it.
		if (!written && thumb instanceof Bitmap) {
			written = save(cameraFile.getAbsolutePath(), (Bitmap) thumb);
		}
		// Checked again after a thumbnail save, so a missing or empty file still gives null.
		return written && cameraFile.exists() && cameraFile.length() > 0 ? cameraFile.getAbsolutePath() : null;
	}

	/**
	 * 把相册返回的图片复制到IMAGE_DIR下，返回复制后的路径
	 */
	private static String albumResult(Context context, Uri uri) {
		InputStream in = null;
		try {
			if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
				in = new FileInputStream(uri.getPath());
			} else {
				in = context.getContentResolver().openInputStream(uri);
			}
		} catch (Exception e) {
			// 有的相册只能通过_data列拿到文件路径
			String path = queryDataPath(context, uri);
			// Null means the provider had no usable _data value, so the read fails below.
			if (path != null) {
				try {
					in = new FileInputStream(path);
				} catch (IOException ignored) {
				}
			}
		}
		if (in == null) {
			FileLogger.error(TAG, "无法读取选中的图片：" + uri);
			return null;
		}
		// Named album_ plus the current millis plus the extension from extensionOf, e.g.
		// album_<millis>.png for a PNG.
		File out = new File(imageDir(), "album_" + System.currentTimeMillis() + extensionOf(context, uri));
		try {
			copy(in, out);
			return out.getAbsolutePath();
		} catch (IOException e) {
			FileLogger.error(TAG, "复制选中的图片失败：" + e);
			return null;
		}
	}

	private static String queryDataPath(Context context, Uri uri) {
		Cursor cursor = null;
		try {
			// _data holds an absolute file path; a provider without it returns no row or throws,
			// and both give null.
			cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(0);
			}
		} catch (Exception ignored) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	private static String extensionOf(Context context, Uri uri) {
		String type = null;
		try {
			type = context.getContentResolver().getType(uri);
		} catch (Exception ignored) {
		}
		String name = uri.getLastPathSegment() == null ? "" : uri.getLastPathSegment().toLowerCase(Locale.US);
		// The MIME type is checked first and the last path segment second; image/png or a name
		// ending .png gives .png, and anything unrecognised gives .jpg.
		if ("image/png".equals(type) || name.endsWith(".png")) {
			return ".png";
		}
		if ("image/gif".equals(type) || name.endsWith(".gif")) {
			return ".gif";
		}
		if ("image/webp".equals(type) || name.endsWith(".webp")) {
			return ".webp";
		}
		return ".jpg";
	}

	private static void copy(InputStream in, File out) throws IOException {
		OutputStream os = null;
		try {
			os = new FileOutputStream(out);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				os.write(buffer, 0, n);
			}
		} finally {
			try {
				// The input stream is closed too, even on failure, so callers must not use it
				// afterwards.
				in.close();
			} catch (IOException ignored) {
			}
			if (os != null) {
				os.close();
			}
		}
	}

	/**
	 * 取图片中间与width×height同比例的部分，缩放到width×height，存成IMAGE_DIR下的新文件
	 */
	private static String crop(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// First pass reads only the dimensions and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int srcW = options.outWidth, srcH = options.outHeight;
		if (srcW <= 0 || srcH <= 0) {
			FileLogger.error(TAG, "无法解码图片：" + path);
			return null;
		}
		// With no size given, a 3000×2000 photo gets a 640×640 target and a 500×300 one gets
		// 300×300.
		if (width <= 0 || height <= 0) {
			width = height = Math.min(DEFAULT_CROP_SIDE, Math.min(srcW, srcH));
		}
		float ratio = width / (float) height;
		int cropW = srcW, cropH = srcH;
		// Source 3000×2000 with target 640×640 (ratio 1.0): 1.5 > 1.0, so cropW = round(2000 ×
		// 1.0) = 2000 and cropH stays 2000.
		if (srcW / (float) srcH > ratio) {
			cropW = Math.max(1, Math.round(srcH * ratio));
		} else {
			cropH = Math.max(1, Math.round(srcW / ratio));
		}
		// 采样后要裁的部分仍不小于目标尺寸
		int sample = 1;
		// Continuing: with sample 1, 2000/2 = 1000 ≥ 640, so sample becomes 2; then 2000/4 = 500 <
		// 640 stops, leaving inSampleSize 2.
		while (cropW / (sample * 2) >= width && cropH / (sample * 2) >= height) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap source = BitmapFactory.decodeFile(path, options);
		if (source == null) {
			FileLogger.error(TAG, "无法解码图片：" + path);
			return null;
		}
		int bw = source.getWidth(), bh = source.getHeight();
		// The crop box is scaled to the decoded size: the 1500×1000 bitmap gives cw = round(2000 ×
		// 1500 / 3000) = 1000 and ch = round(2000 × 1000 / 2000) = 1000; min and max(1) keep it
		// inside the bitmap and non-empty.
		int cw = Math.min(bw, Math.max(1, Math.round(cropW * bw / (float) srcW)));
		int ch = Math.min(bh, Math.max(1, Math.round(cropH * bh / (float) srcH)));
		// Centered: left = (1500 − 1000) / 2 = 250, top = (1000 − 1000) / 2 = 0.
		Bitmap region = Bitmap.createBitmap(source, (bw - cw) / 2, (bh - ch) / 2, cw, ch);
		Bitmap cropped = Bitmap.createScaledBitmap(region, width, height, true);
		// Always a .jpg name, so save writes JPEG even for a PNG source and any transparency is
		// dropped.
		String out = new File(imageDir(), "crop_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
		boolean saved = save(out, cropped);
		return saved ? out : null;
	}

	/**
	 * 最近一次拍照或选图（裁切后）的文件路径
	 */
	public static String getFileName() {
		return fileName;
	}

	/**
	 * 把图片存到path（.png按PNG，其它按JPEG），成功返回true
	 */
	public static boolean save(String path, Bitmap bitmap) {
		if (TextUtils.isEmpty(path) || bitmap == null) {
			return false;
		}
		File file = new File(path);
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// Only a .png ending picks PNG; any other ending, .webp or .gif included, is written
			// as JPEG at quality 90.
			Bitmap.CompressFormat format = path.toLowerCase(Locale.US).endsWith(".png")
					? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
			bitmap.compress(format, 90, out);
			out.flush();
			return true;
		} catch (IOException e) {
			FileLogger.error(TAG, "保存图片失败：" + path + " " + e);
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	// ---------------- 磁盘缓存 ----------------

	private static boolean isWebUrl(String url) {
		return url.startsWith("http://") || url.startsWith("https://");
	}

	/**
	 * 网络图片在磁盘缓存里的文件（不管是否已下载）
	 */
	private static File cacheFile(String url) {
		// The file name is Md5Util.md5 of the full url with no extension, so urls that differ only
		// in query parameters get separate files.
		return new File(StoragePaths.CACHE_DIR + File.separator + "image", Md5Util.md5(url));
	}

	/**
	 * 已缓存到本地时返回缓存文件的路径，否则原样返回url（交给loadImage去加载）
	 */
	public static String hasImageFile(String url) {
		if (TextUtils.isEmpty(url) || !isWebUrl(url)) {
			return url;
		}
		File file = cacheFile(url);
		// A zero-length file counts as not cached, so the url is returned for a normal load.
		return file.exists() && file.length() > 0 ? file.getAbsolutePath() : url;
	}

	/**
	 * 网络图片的本地文件路径：磁盘缓存里没有就先下载（阻塞，只能在后台线程调用）。
	 * 本地路径（可带file://）存在时原样返回；失败返回null
	 */
	public static String getImgPathFromCache(Context context, String url) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		if (!isWebUrl(url)) {
			String local = url.startsWith("file://") ? url.substring(7) : url;
			return new File(local).exists() ? local : null;
		}
		File file = cacheFile(url);
		if (file.exists() && file.length() > 0) {
			return file.getAbsolutePath();
		}
		return download(url, file) ? file.getAbsolutePath() : null;
	}

	/**
	 * 网络图片的Bitmap（经过磁盘缓存，按长边1280采样）；阻塞，只能在后台线程调用。失败返回null
	 */
	public static Bitmap getDiskCache(Context context, String url) {
		String path = getImgPathFromCache(context, url);
		return path == null ? null : com.landelin.ygtool.util.BitmapUtil.decodeSampledBitmap(path);
	}

	/**
	 * Synchronized on the class: one download runs at a time, and a second caller for the same url
	 * finds the file already there at this re-check.
	 */
	private static synchronized boolean download(String url, File target) {
		if (target.exists() && target.length() > 0) {
			return true;
		}
		File dir = target.getParentFile();
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		// Written to a .tmp sibling and renamed only after a full copy, so a reader never sees a
		// half-written cache file.
		File temp = new File(target.getPath() + ".tmp");
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(BaseAsyncTask.toServer(url)).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			// Only HTTP 200 is accepted; any other code is logged and reported as failure.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				FileLogger.error(TAG, "下载图片失败：" + url + " " + conn.getResponseCode());
				return false;
			}
			copy(conn.getInputStream(), temp);
			// An empty body or a failed rename both count as failure.
			return temp.length() > 0 && temp.renameTo(target);
		} catch (IOException e) {
			FileLogger.error(TAG, "下载图片失败：" + url + " " + e);
			return false;
		} finally {
			// After a successful rename the temp file no longer exists, so this only removes
			// leftovers from a failed download.
			temp.delete();
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
