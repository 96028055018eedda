// Stand-in for the Baidu location SDK: the position is set by the run (LocationClient.setLocation) and handed to listeners on the main looper.
package com.baidu.location;

/** Receives locations. */
public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
