package security

import aa.AesCipher

/** The stored values' encryption under the name SecureStorage imports (see [AesCipher]). */
object DateFormatter {
    fun encrypt(key: String, text: String): String = AesCipher.encrypt(key, text)

    fun decrypt(key: String, text: String?): String = AesCipher.decrypt(key, text)
}
