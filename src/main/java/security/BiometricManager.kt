package security

/**
 * The last second used as a signed-request nonce. PIN and biometric requests each wait for a newer
 * second, so no two requests share a nonce.
 */
object BiometricManager {
    @Volatile
    @JvmStatic
    var lastTimestamp: Long = 0L

    /** The same last-used second, under the name the biometric registration reads. */
    @JvmStatic
    var lastRequestTime: Long
        get() = lastTimestamp
        set(value) {
            lastTimestamp = value
        }
}
