/*
 * Static helpers for the recorder screens. They format a byte count as MB or KB, check a camera
 * for flash support, and map models whose front and back camera ids are swapped. They also build a
 * padded TextView with a background, render a view to a bitmap, and check whether the APK ships a
 * native library for the device's ABI. hasFileSo and hasMediaEncodeSo both depend on getCpuType,
 * which maps the device's ABI list to one of the ABI constants or to an empty string.
 */
package com.im;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Util {
    /**
     * Models in this set get the opposite camera id from getCameraFacingBack and
     * getCameraFacingFront; the match is exact against the string passed in.
     */
    public static HashSet<String> CAMERA_FACING_OPPOSITE_MODELS = new HashSet<String>(
            Arrays.asList(
                    "MI 2S"
            ));
    private static final String X86 = "x86";
    private static final String X86_64 = "x86_64";
    private static final String ARM64_V8A = "arm64-v8a";
    private static final String ARMEABI_V7A = "armeabi-v7a";
    private static final String ARMEABI = "armeabi";

    /**
     * Tries MB first with mLen decimals, and both steps truncate. With mLen 1, 1572864 bytes gives
     * 1.5 and returns "1.5MB". 512000 bytes gives 0.4 MB, which is below 1, so it falls through to
     * KB and returns "500.0KB" with kLen 1. The value is printed as a float, so a whole number
     * keeps its ".0".
     */
    public static String bytes2KOrM(long nBytes, int mLen, int kLen) {
        BigDecimal sourceData = new BigDecimal(nBytes);

        float tempFloat = sourceData.divide(new BigDecimal(1024 * 1024), mLen,
                BigDecimal.ROUND_DOWN).floatValue();

        if (tempFloat >= 1.0f) {
            return tempFloat + "MB";
        } else {
            tempFloat = sourceData.divide(new BigDecimal(1024), kLen,
                    BigDecimal.ROUND_DOWN).floatValue();
            return tempFloat + "KB";
        }
    }

    public static boolean hasFlash(Camera camera) {
        if (camera == null) {
            return false;
        }

        Camera.Parameters parameters = camera.getParameters();

        // A null flash mode means the camera offers no flash control.
        if (parameters.getFlashMode() == null) {
            return false;
        }

        List<String> supportedFlashModes = parameters.getSupportedFlashModes();
        // A missing or empty list, or a list holding only "off", counts as no flash.
        if (supportedFlashModes == null || supportedFlashModes.isEmpty() || (supportedFlashModes.size() == 1 && supportedFlashModes.get(0).equals(Camera.Parameters.FLASH_MODE_OFF))) {
            return false;
        }

        return true;
    }

    public static int getCameraFacingBack(String model) {
        return CAMERA_FACING_OPPOSITE_MODELS.contains(model) ? Camera.CameraInfo.CAMERA_FACING_FRONT
                : Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    public static int getCameraFacingFront(String model) {
        return CAMERA_FACING_OPPOSITE_MODELS.contains(model) ? Camera.CameraInfo.CAMERA_FACING_BACK
                : Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    public static TextView createTextViewWithBackgroud(Context context, int width, int height,
                                                       int paddingLeft, int paddingRight, int backgroundResId, int textSizeSp, int textColor,
                                                       int gravity, String text) {
        TextView textView = new TextView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
        textView.setLayoutParams(params);
        // A size of zero or less keeps the TextView's default text size.
        if (textSizeSp > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        }
        textView.setText(text);
        textView.setTextColor(textColor);
        textView.setBackgroundResource(backgroundResId);
        textView.setGravity(gravity);
        // The extra padding is added after the background is set, on top of any padding the
        // drawable supplied; top and bottom stay unchanged.
        textView.setPadding(textView.getPaddingLeft() + paddingLeft, textView.getPaddingTop(),
                textView.getPaddingRight() + paddingRight, textView.getPaddingBottom());
        return textView;
    }

    public static Bitmap convertViewToBitmap(View view) {
        // UNSPECIFIED specs let the view measure at its natural size, and that size is then used
        // to lay it out at the origin.
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(width, height);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    private static String getCpuType() {
        // On API 21 and up, 64-bit ABIs are checked before 32-bit ones, so a device listing
        // arm64-v8a reports that value even if it also supports a 32-bit ABI.
        if (Build.VERSION.SDK_INT >= 21) {
            for (String abi : Build.SUPPORTED_64_BIT_ABIS) {
                if (abi.equals(ARM64_V8A)) {
                    return ARM64_V8A;
                }
                if (abi.equals(X86_64)) {
                    return X86_64;
                }
            }
            for (String abi : Build.SUPPORTED_32_BIT_ABIS) {
                // Uses contains rather than equals, so any 32-bit ABI whose name includes
                // "armeabi" is reported as ARMEABI.
                if (abi.contains(ARMEABI)) {
                    return ARMEABI;
                }
                if (abi.equals(X86)) {
                    return X86;
                }
            }
        } else {
            if (Build.CPU_ABI.contains(ARMEABI) || Build.CPU_ABI2.contains(ARMEABI)) {
                return ARMEABI;
            }
            if (Build.CPU_ABI.contains(ARMEABI_V7A) || Build.CPU_ABI2.contains(ARMEABI_V7A)) {
                return ARMEABI_V7A;
            }
            if (Build.CPU_ABI.equals(ARM64_V8A) || Build.CPU_ABI2.equals(ARM64_V8A)) {
                return ARM64_V8A;
            }
            if (Build.CPU_ABI.equals(X86_64) || Build.CPU_ABI2.equals(X86_64)) {
                return X86_64;
            }
            if (Build.CPU_ABI.equals(X86) || Build.CPU_ABI2.equals(X86)) {
                return X86;
            }
        }
        // If no known ABI matches, the result is an empty string, which makes hasFileSo look under
        // "lib//".
        return "";
    }

    /**
     * Scans the installed APK's entries for lib/<cpu>/lib<soName>.so and for any entry under
     * lib/<cpu>/; the scan stops as soon as the library is found.
     */
    public static boolean hasFileSo(Context context, String soName) {
        ZipFile zipfile = null;
        boolean hasCpuType = false;
        boolean hasSo = false;
        String cpuType = getCpuType();
        String cpuTypePath = "lib/" + cpuType + "/";
        String soNamePath = "lib/" + cpuType + "/lib" + soName + ".so";
        try {
            String zipFilePath = context.getApplicationInfo().sourceDir;
            zipfile = new ZipFile(zipFilePath);
            final Enumeration<ZipEntry> en = (Enumeration<ZipEntry>) zipfile.entries();
            while (en.hasMoreElements()) {
                final ZipEntry entry = en.nextElement();
                if (entry.getName().startsWith(cpuTypePath)) {
                    hasCpuType = true;
                }
                if (entry.getName().startsWith(soNamePath)) {
                    hasSo = true;
                    break;
                }
            }
        } catch (final IOException e) {
            e.printStackTrace();
            // A failure while opening or reading the APK counts as the library being absent; the
            // finally block still closes the zip.
            return false;
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // After the scan, an ABI folder without the library gives false, and on x86 or x86_64 a
        // missing library gives false even with no folder; all other cases give true. For example,
        // an armeabi device whose APK has no lib/armeabi/ folder returns true.
        if (hasCpuType && !hasSo) {
            return false;
        }
        if ((cpuType.equals(X86) || cpuType.equals(X86_64)) && !hasSo) {
            return false;
        }
        return true;
    }

    public static boolean hasMediaEncodeSo(Context context) {
        String cpuType = getCpuType();
        // armeabi-v7a is accepted without opening the APK; every other type depends on finding
        // libMediaEncode.so.
        if (cpuType.equals(ARMEABI_V7A)) {
            return true;
        }
        return hasFileSo(context, "MediaEncode");
    }
}
