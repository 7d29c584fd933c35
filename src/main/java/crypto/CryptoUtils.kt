package crypto

import aa.AesCipher

/** Encryption of stored values and keys (see [AesCipher]). */
object CryptoUtils {
    @JvmStatic
    fun encrypt(key: String, text: String): String = AesCipher.encrypt(key, text)

    @JvmStatic
    fun decrypt(key: String, text: String?): String = AesCipher.decrypt(key, text)
}
