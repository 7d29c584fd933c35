package network.support

import android.os.Build
import device.DeviceInfo
import java.net.URLEncoder

/**
 * Builds a URL-encoded description of the device and Android version.
 * Falls back to a shorter form, then to the bare release, if encoding fails.
 */
object DeviceUserAgent {
    @JvmStatic
    fun getUserAgent(): String {
        return try {
            val deviceMake = DeviceInfo.getDeviceName()
            val androidVersion = Build.VERSION.RELEASE
            val apiLevel = Build.VERSION.SDK_INT
            // When encoded, a comma becomes %2C, parentheses become %28 and %29, and every space,
            // including the trailing one, becomes +.
            val encoded = URLEncoder.encode("$deviceMake, Android $androidVersion (API $apiLevel) ", "UTF-8")
            encoded
        } catch (e: Exception) {
            try {
                URLEncoder.encode("Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT}) ", "UTF-8")
            } catch (e2: Exception) {
                // As a last resort, return the release string unencoded.
                Build.VERSION.RELEASE
            }
        }
    }
}
