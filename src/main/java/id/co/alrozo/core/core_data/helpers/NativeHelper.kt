/*
 * Loads the native libraries on first access and exposes their JNI functions, which transform
 * bytes and return seed and salt strings.
 */
package id.co.alrozo.core.core_data.helpers

import android.os.StrictMode

object NativeHelper {
    init {
        // Disk reads are permitted only during loading; finally restores the prior policy even on
        // failure.
        val policy = StrictMode.allowThreadDiskReads()
        try {
            //load lib
            System.loadLibrary("c++_shared")
            System.loadLibrary("core_data")
        } finally {
            StrictMode.setThreadPolicy(policy)
        }
    }

    external fun xorOperation(data: ByteArray): ByteArray

    external fun id_seed_1(): String

    external fun id_seed_2(): String

    external fun en_seed_1(): String

    external fun en_seed_2(): String

    external fun su_seed_1(): String

    external fun su_seed_2(): String

    external fun salt(): String

    external fun biometricSalt(): String
}
