/*
 * Builds a UTF-8 URL-encoded device description; if that throws, it falls back to the same text
 * without the device name, and finally to the raw release string.
 */
package app.dialog3;

import android.os.Build;

import app.liveness.AppUtils;
import device.DeviceInfo;

import java.net.URLEncoder;

public final class UserAgentHelper {

    public static String getUserAgent() {
        try {
            // For device X1, release 13 and API 33 this gives X1%2C+Android+13+%28API+33%29+.
            return URLEncoder.encode(DeviceInfo.getDeviceName() + ", Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ") ", "UTF-8");
        } catch (Exception e) {
            String fallback = AppUtils.newStringBuilder("Android ").append(Build.VERSION.RELEASE).append(" (API ").append(Build.VERSION.SDK_INT).append(") ").toString();
            try {
                return URLEncoder.encode(fallback, "UTF-8");
            } catch (Exception e2) {
                return Build.VERSION.RELEASE;
            }
        }
    }
}
