// Stand-in for the Baidu location SDK: the position is set by the run (LocationClient.setLocation) and handed to listeners on the main looper.
package com.baidu.location;

/** Location options: the accuracy mode, the scan interval in ms, and four switches. */
public class LocationClientOption {
	/** Accuracy mode. */
	public enum LocationMode {
		Hight_Accuracy, Battery_Saving, Device_Sensors
	}

	LocationMode mode = LocationMode.Hight_Accuracy;
	int scanSpan;
	boolean[] flags = new boolean[4];

	public LocationClientOption() {
	}

	public void setLocationMode(LocationMode mode) {
		this.mode = mode;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void a(boolean value) {
		flags[0] = value;
	}

	public void b(boolean value) {
		flags[1] = value;
	}

	public void d(boolean value) {
		flags[2] = value;
	}

	public void e(boolean value) {
		flags[3] = value;
	}
}
