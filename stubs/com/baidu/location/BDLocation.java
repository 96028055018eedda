// Stand-in for the Baidu location SDK: the position is set by the run (LocationClient.setLocation) and handed to listeners on the main looper.
package com.baidu.location;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One position fix: its time, result type, latitude, longitude, radius and address.
 */
public class BDLocation {
	private final double latitude;
	private final double longitude;
	private final int type;
	private final String time;
	private final Address address;

	/** type: the fix's result code (e.g. 61 GPS, 161 network). */
	public BDLocation(double latitude, double longitude, String city, String address, int type) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.type = type;
		this.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
		this.address = new Address(address == null ? "" : address, city == null ? "" : city);
	}

	public String getTime() {
		return time;
	}

	public int getLocType() {
		return type;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return 0f;
	}

	public Address getAddress() {
		return address;
	}
}
