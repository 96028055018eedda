// Stand-in for the Taobao video SDK (com.taobao.av): a started worker thread with a Handler on its looper.
package com.taobao.av.common;

import android.os.Handler;
import android.os.HandlerThread;

/** A HandlerThread that starts at once; getHandler() posts to it and hands messages to the callback. */
public class TBAVThread extends HandlerThread {
	private final Handler handler;

	public TBAVThread(String name, Handler.Callback callback) {
		super(name);
		start();
		handler = new Handler(getLooper(), callback);
	}

	public Handler getHandler() {
		return handler;
	}
}
