/*
 * Produces a device identifier that stays stable across restarts and is cached per process in
 * deviceId. The first call hashes a raw id kept in "additional_data" if one is stored; otherwise
 * it builds one from a random UUID, a hash of 20 random letters, a Base64 AES-256 key, ANDROID_ID
 * and Build.SERIAL, stores that raw string and caches only its hash. Later calls return the cached
 * hash without touching storage.
 */
package app.prefs

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.Base64
import database2.PrefsHelper
import util.AssertFormatter
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.UUID
import javax.crypto.KeyGenerator

object DeviceIdentity {

    var deviceId = ""

    @JvmStatic
    fun getDeviceId(mContext: Context): String {
        if (deviceId == "") {
            val android_id =
                Settings.Secure.getString(mContext.contentResolver, "android_id")
            val serial = Build.SERIAL
            var random_string = ""
            val savedDeviceId = PrefsHelper.SharedPrefsCache().getString(
                mContext, "device_id", "additional_data"
            )
            // A stored raw id is reused, so the same device gets the same hash after a restart.
            if (savedDeviceId != "") {
                deviceId = AssertFormatter.hash(savedDeviceId!!)
                return deviceId
            }

            val rd = StringBuilder()
            rd.append(UUID.randomUUID().toString())

            val charset = "abcdefghijklmnopqrstuvwxyz".toCharArray()
            val initdata = StringBuilder()
            val rndm = SecureRandom()
            // Twenty letters, each drawn uniformly from a–z with SecureRandom.
            for (i in 0..19) initdata.append(charset[rndm.nextInt(charset.size)])

            val temp = AssertFormatter.hash(initdata.toString())

            try {
                val rn = SecureRandom()
                val generator = KeyGenerator.getInstance("AES")
                generator.init(256, rn)
                val secretKey = generator.generateKey()
                // If AES is unavailable, random_string stays empty and the id is built without the
                // key part.
                random_string = Base64.encodeToString(secretKey.encoded, Base64.DEFAULT)
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }

            val resultDeviceId = "$rd${temp + random_string}${android_id}${serial}"
            PrefsHelper.SharedPrefsCache().putString(
                mContext, "device_id", resultDeviceId, "additional_data", null
            )
            // The raw string is what gets stored; callers only ever receive its hash.
            deviceId = AssertFormatter.hash(resultDeviceId)
        }
        return deviceId
    }

}
