package id.co.alrozo.lib.lib_biometric

/**
 * @param errorCode = Biometric error
 * @param messageArg = error message string, null if return default error message
 */
class BiometricException(val errorCode: Int, messageArg: String?): Exception("Error $errorCode"){
    /**
     * Listed codes always get fixed text and ignore messageArg; the "Error $errorCode" passed to
     * Exception is never returned.
     */
    override val message: String = when (errorCode) {
        -2 -> "Device not compatible"
        1 -> "Biometric key is changed"
        5 -> "User cancel biometric"
        7 -> "Too many attempts"
        9 -> "Device lock permanently."
        11 -> "At least one biometric must be enrolled"
        else -> messageArg ?: "Unknown error"
    }
}
