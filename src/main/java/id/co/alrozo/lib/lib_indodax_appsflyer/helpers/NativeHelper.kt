/*
 * Loads c++_shared and then lib_appsflyer when the object is first used, with disk reads briefly
 * allowed under StrictMode, and exposes sdkKey from native code.
 */
package id.co.alrozo.lib.lib_indodax_appsflyer.helpers

import android.os.StrictMode

@Suppress("KotlinJniMissingFunction")
object NativeHelper {

    init {
        // Temporarily allows disk reads on this thread so that loading the libraries passes
        // StrictMode.
        val oldPolicy = StrictMode.allowThreadDiskReads()
        try {
            System.loadLibrary("c++_shared")
            System.loadLibrary("lib_appsflyer")
        } finally {
            StrictMode.setThreadPolicy(oldPolicy)
        }
    }

    external fun sdkKey(): String
}
