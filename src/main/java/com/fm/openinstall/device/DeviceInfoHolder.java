/*
 * Holds one shared DeviceInfo, built when this class is first used.
 */
package com.fm.openinstall.device;

/**
 * DeviceInfo的单例持有类
 */
final class DeviceInfoHolder {
	static final DeviceInfo INSTANCE = new DeviceInfo((byte) 0);
}
