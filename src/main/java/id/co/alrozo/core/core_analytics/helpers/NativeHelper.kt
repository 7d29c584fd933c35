package id.co.alrozo.core.core_analytics.helpers

import android.os.StrictMode

/**
 * Values supplied by the native core_analytics library.
 */
object NativeHelper {
    external fun salt(): String
    external fun sdkKey(): String

    init {
        // Loading the libraries reads from disk, so disk reads are allowed for the duration
        StrictMode.allowThreadDiskReads().let {
            try {
                // c++_shared is loaded before core_analytics so the shared C++ runtime is present
                // when core_analytics loads.
                System.loadLibrary("c++_shared")
                System.loadLibrary("core_analytics")
            } finally {
                // Restores the previous thread policy even if loading throws.
                StrictMode.setThreadPolicy(it)
            }
        }
    }
}
