/*
 * Collects device and app facts through static helpers: the UTF-8 text stored with the installed
 * APK, a map of build fields plus every non-loopback IP address, and whether a network is active.
 * getDeviceInfo fills an identity-keyed map and then passes it to addIpAddresses, which adds to
 * the same map. getInstance returns the holder's instance, but no method here needs one.
 */
package com.fm.openinstall.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.fm.openinstall.apk.ApkCommentReader;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.channels.FileChannel;
import java.util.Enumeration;
import java.util.IdentityHashMap;
import java.util.Map;

@SuppressWarnings("rawtypes")
public final class DeviceInfo {

    private DeviceInfo() {
    }

    // 供同包的单例持有类创建实例
    DeviceInfo(byte unused) {
        this();
    }

    public static final DeviceInfo getInstance() {
        return DeviceInfoHolder.INSTANCE;
    }

    /**
     * 从安装包读取附加数据，读取失败时返回 null
     */
    public static String readApkChannel(Context ctx)
    {
        // sourceDir is the path of the installed APK, which is opened read-only below.
        String srcPath = ctx.getApplicationInfo().sourceDir;
        String channel = null;
        FileChannel chan = null;
        try {
            chan = new RandomAccessFile(srcPath, "r").getChannel();
            // If the data array is null, channel stays null, which is the same result as any I/O
            // failure.
            byte[] bytes = ApkCommentReader.read(chan).getData();
            if (null != bytes) {
                channel = new String(bytes, "UTF-8");
            }
        } catch (FileNotFoundException e) {
            // ignore
        } catch (IOException e) {
            // ignore
        } finally {
            // The close runs whether or not reading succeeded; a failing close is ignored and
            // leaves the result as it is.
            if (chan != null) {
                try {
                    chan.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        return channel;
    }
    /**
     * Adds one entry for each non-loopback address of each interface; a SocketException ends the
     * scan and keeps the entries already added.
     */
    private static void addIpAddresses(IdentityHashMap info) {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                 en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                     enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        String hostAddress = inetAddress.getHostAddress();
                        // A new String each time: IdentityHashMap compares keys by reference, so
                        // each address gets its own "ip" entry. Two addresses give two "ip" keys
                        // rather than one overwritten entry.
                        String key =  new String("ip");
                        info.put(key, hostAddress);
                    }
                }
            }
        } catch (SocketException ignored) {
        }
    }

    /**
     * 收集设备信息
     */
    public static Map getDeviceInfo() {
        // The literal keys below are interned, so a second put with the same literal replaces its
        // value; only addIpAddresses adds duplicate-looking keys.
        IdentityHashMap<String, Object> deviceInfo = new IdentityHashMap<>();
        // 系统版本
        deviceInfo.put("version", Build.VERSION.RELEASE);
        // 手机型号
        try {
            // If reading the field throws, an empty string is stored so the key is still present.
            deviceInfo.put("model", Build.MODEL);
        } catch (Exception e) {
            deviceInfo.put("model", "");
        }
        try {
            deviceInfo.put("buildId", Build.ID);
        }catch (Exception e) {
            deviceInfo.put("buildId", "");
        }
        try {
            deviceInfo.put("buildDisplay",Build.DISPLAY);
        } catch (Exception e) {
            deviceInfo.put("buildDisplay", "");
        }
        try {
            deviceInfo.put("brand", Build.BRAND);
        } catch (Exception e) {
            deviceInfo.put("brand", "");
        }
        addIpAddresses(deviceInfo);
        return deviceInfo;
    }

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // With a null context there is nothing to query, so the result stays true.
        boolean result = true;
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo net = connectivityManager.getActiveNetworkInfo();
            // False when there is no active network or it is neither connected nor connecting.
            result = net != null && net.isConnectedOrConnecting();
        }
        return result;
    }
}
