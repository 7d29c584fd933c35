/*
 * Reads one value from the encrypted "cache_data" preferences and turns it into a device-bound
 * hash. The lookup key is made by encrypting two native seeds, the same key decrypts the stored
 * value, and the result is hashed together with two further native seeds and DeviceIdentity's id.
 * Any exception along the way is printed and gives an empty string.
 */
package app.prefs

import android.content.Context
import id.co.alrozo.core.core_data.helpers.NativeHelper
import security.DateFormatter.decrypt
import security.DateFormatter.encrypt
import database2.PrefsHelper
import util.AssertFormatter

object SecureStorage {

    @JvmStatic
    fun getEncryptedPreference(context: Context): String {
        try {
            val encryptedPreferences = PrefsHelper.getEncryptedPreferences(context, "cache_data")

            // Rebuilt on each call from the native seeds; the same string serves as both
            // preference key and decryption key.
            val key: String = encrypt(NativeHelper.en_seed_1(), NativeHelper.en_seed_2())

            val value = encryptedPreferences.getString(key, null)

            val result = combineWithDeviceId(context, decrypt(key, value))

            return result
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * The result depends on DeviceIdentity.getDeviceId, so it changes whenever the stored device
     * id changes.
     */
    fun combineWithDeviceId(context: Context, keyA: String): String =
        AssertFormatter.hash(
            NativeHelper.su_seed_1() +
                    NativeHelper.su_seed_2() +
                    keyA + DeviceIdentity.getDeviceId(context)
        )

    /** Decrypts a value stored under [key] (AES, as the values were encrypted). */
    @JvmStatic
    fun decrypt(key: String, text: String?): String = security.DateFormatter.decrypt(key, text)

}
