package aa

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES (CBC, PKCS5 padding) under a key made from the SHA-256 of a text key, with a fixed IV so the
 * same key and text always give the same Base64 result: that lets an encrypted text serve as a
 * stored preference's name.
 */
object AesCipher {
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

    private fun cipher(mode: Int, key: String): Cipher {
        val keyBytes = MessageDigest.getInstance("SHA-256").digest(key.toByteArray(Charsets.UTF_8))
        return Cipher.getInstance(TRANSFORMATION).apply {
            init(mode, SecretKeySpec(keyBytes, "AES"), IvParameterSpec(ByteArray(16)))
        }
    }

    @JvmStatic
    fun encrypt(key: String, text: String): String =
        Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)

    /** Reverses [encrypt]; a text that was not made by it with this key throws. */
    @JvmStatic
    fun decrypt(key: String, text: String?): String =
        String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(text ?: "", Base64.NO_WRAP)), Charsets.UTF_8)
}
