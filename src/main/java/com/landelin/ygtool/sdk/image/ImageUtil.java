package com.landelin.ygtool.sdk.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.landelin.ygtool.sdk.net.BaseAsyncTask;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片工具：异步加载网络或本地(file://)图片，先显示默认图
 */
public class ImageUtil {

	private static final ExecutorService loader = Executors.newFixedThreadPool(3);
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());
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
		if (imageView == null) {
			return;
		}
		if (defaultRes != 0) {
			imageView.setImageResource(defaultRes);
		}
		imageView.setTag(imageView.getId(), url);
		if (TextUtils.isEmpty(url)) {
			return;
		}
		final String key = url + "#" + radius;
		Bitmap cached = memoryCache.get(key);
		if (cached != null) {
			show(imageView, url, cached, listener);
			return;
		}
		loader.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = decode(url);
				if (bitmap != null && radius > 0) {
					bitmap = round(bitmap, radius);
				}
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
			return BitmapFactory.decodeStream(in);
		} catch (Exception e) {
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
		new Canvas(output).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
		return output;
	}
}
