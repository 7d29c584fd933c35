package format

import aa.AesCipher
import dates.DateFormats

/** Dates, and the stored values' encryption (see [AesCipher]). */
object DateFormatter : DateFormats() {
    fun encrypt(key: String, text: String): String = AesCipher.encrypt(key, text)

    fun decrypt(key: String, text: String?): String = AesCipher.decrypt(key, text)
}
