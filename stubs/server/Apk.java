// Stand-in for the update server's package: a smallest APK (a zip holding only a binary
// AndroidManifest.xml with the package name, versionCode and versionName), enough for
// PackageManager.getPackageArchiveInfo to read its version.
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Builds an APK in memory: manifest() writes AndroidManifest.xml as Android binary XML, with a
 * UTF-16 string pool, a resource map for the two version attributes and the manifest and
 * application elements, and of() zips that single entry. Unlike a package that a real update
 * server serves, it holds no code and no signature, so only its package name and version can be
 * read from it.
 */
final class Apk {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int ATTR_VERSION_CODE = 0x0101021b;
    private static final int ATTR_VERSION_NAME = 0x0101021c;
    private static final int TYPE_STRING = 0x03;
    private static final int TYPE_INT_DEC = 0x10;

    private Apk() {
    }

    /** The APK of packageName at versionCode / versionName. */
    static byte[] of(String packageName, int versionCode, String versionName) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        ZipEntry entry = new ZipEntry("AndroidManifest.xml");
        entry.setTime(315532800000L); // fixed, so one version always gives the same bytes
        zip.putNextEntry(entry);
        zip.write(manifest(packageName, versionCode, versionName));
        zip.closeEntry();
        zip.close();
        return bytes.toByteArray();
    }

    /** Binary XML: <manifest android:versionCode android:versionName package><application/></manifest>. */
    static byte[] manifest(String packageName, int versionCode, String versionName) {
        // The attribute names with resource ids come first, as the resource map lists them in order.
        String[] strings = {"versionCode", "versionName", "android", ANDROID_NS, "package", "manifest",
                "application", versionName, packageName};
        int versionCodeName = 0, versionNameName = 1, prefix = 2, uri = 3, pkg = 4, manifest = 5,
                application = 6, versionValue = 7, pkgValue = 8;

        ByteBuffer body = le(4096);
        // string pool (UTF-16)
        ByteBuffer data = le(2048);
        int[] offsets = new int[strings.length];
        for (int i = 0; i < strings.length; i++) {
            offsets[i] = data.position();
            data.putShort((short) strings[i].length());
            for (char c : strings[i].toCharArray()) {
                data.putChar(c);
            }
            data.putShort((short) 0);
        }
        while (data.position() % 4 != 0) {
            data.put((byte) 0);
        }
        int poolHeader = 28;
        int stringsStart = poolHeader + 4 * strings.length;
        body.putShort((short) 0x0001).putShort((short) poolHeader).putInt(stringsStart + data.position());
        body.putInt(strings.length).putInt(0).putInt(0).putInt(stringsStart).putInt(0);
        for (int off : offsets) {
            body.putInt(off);
        }
        body.put(data.array(), 0, data.position());
        // resource map: ids of strings 0 and 1
        body.putShort((short) 0x0180).putShort((short) 8).putInt(16).putInt(ATTR_VERSION_CODE).putInt(ATTR_VERSION_NAME);
        // start namespace
        body.putShort((short) 0x0100).putShort((short) 16).putInt(24).putInt(1).putInt(-1).putInt(prefix).putInt(uri);
        // <manifest>
        body.putShort((short) 0x0102).putShort((short) 16).putInt(36 + 3 * 20).putInt(1).putInt(-1);
        body.putInt(-1).putInt(manifest).putShort((short) 20).putShort((short) 20).putShort((short) 3)
                .putShort((short) 0).putShort((short) 0).putShort((short) 0);
        attribute(body, uri, versionCodeName, -1, TYPE_INT_DEC, versionCode);
        attribute(body, uri, versionNameName, versionValue, TYPE_STRING, versionValue);
        attribute(body, -1, pkg, pkgValue, TYPE_STRING, pkgValue);
        // <application/>
        body.putShort((short) 0x0102).putShort((short) 16).putInt(36).putInt(2).putInt(-1);
        body.putInt(-1).putInt(application).putShort((short) 20).putShort((short) 20).putShort((short) 0)
                .putShort((short) 0).putShort((short) 0).putShort((short) 0);
        body.putShort((short) 0x0103).putShort((short) 16).putInt(24).putInt(2).putInt(-1).putInt(-1).putInt(application);
        // </manifest>, end namespace
        body.putShort((short) 0x0103).putShort((short) 16).putInt(24).putInt(3).putInt(-1).putInt(-1).putInt(manifest);
        body.putShort((short) 0x0101).putShort((short) 16).putInt(24).putInt(3).putInt(-1).putInt(prefix).putInt(uri);

        ByteBuffer out = le(8 + body.position());
        out.putShort((short) 0x0003).putShort((short) 8).putInt(8 + body.position());
        out.put(body.array(), 0, body.position());
        return out.array();
    }

    private static void attribute(ByteBuffer b, int ns, int name, int raw, int type, int value) {
        b.putInt(ns).putInt(name).putInt(raw).putShort((short) 8).put((byte) 0).put((byte) type).putInt(value);
    }

    private static ByteBuffer le(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }
}
