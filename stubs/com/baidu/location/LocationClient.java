// Stand-in for the Baidu location SDK: the position is set by the run (LocationClient.setLocation) and handed to listeners on the main looper.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The location client: registerLocationListener registers, setLocOption sets options, start() /
 * startLocation() start and deliver the current location at once, requestLocation() asks again
 * (delivered after the scan interval, at least 1 s), stop() stops. The location is
 * the one last given to setLocation; with none set nothing is delivered. A client that was started
 * before there was a fix gets it when setLocation gives one, as the SDK does at its next scan.
 */
public class LocationClient {
	private static volatile BDLocation current;
	private static final List<WeakReference<LocationClient>> clients = new CopyOnWriteArrayList<WeakReference<LocationClient>>();

	private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;
	private Handler handler;
	private final Runnable deliver = new Runnable() {
		@Override
		public void run() {
			BDLocation location = current;
			if (location == null || !isStarted()) {
				return;
			}
			for (BDLocationListener listener : listeners) {
				listener.onReceiveLocation(location);
			}
		}
	};

	public LocationClient(Context context) {
		clients.add(new WeakReference<LocationClient>(this));
	}

	/** Where the device is; null: no fix. Kept until changed (tests reset it with null). */
	public static void setLocation(BDLocation location) {
		current = location;
		for (WeakReference<LocationClient> ref : clients) {
			LocationClient client = ref.get();
			if (client == null) {
				clients.remove(ref);
			} else if (location != null && client.isStarted()) {
				client.schedule(0);
			}
		}
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void setLocOption(LocationClientOption option) {
		if (option != null) {
			this.option = option;
		}
	}

	public void start() {
		synchronized (this) {
			started = true;
		}
		schedule(0);
	}

	public void startLocation() {
		start();
	}

	/** Asks for a new fix; only while started. */
	public void requestLocation() {
		if (isStarted()) {
			schedule(Math.max(1000, option.scanSpan));
		}
	}

	public void stop() {
		synchronized (this) {
			started = false;
		}
		handler().removeCallbacks(deliver);
	}

	private synchronized boolean isStarted() {
		return started;
	}

	private synchronized Handler handler() {
		if (handler == null) {
			handler = new Handler(Looper.getMainLooper());
		}
		return handler;
	}

	private void schedule(long delay) {
		Handler h = handler();
		h.removeCallbacks(deliver);
		if (current != null) {
			h.postDelayed(deliver, delay);
		}
	}
}
