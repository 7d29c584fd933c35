/*
 * Signs one fixed string and returns the signature as Base64, turning failures into
 * BiometricException codes.
 */
package biometric

import android.security.keystore.KeyPermanentlyInvalidatedException
import android.util.Base64
import id.co.alrozo.lib.lib_biometric.BiometricException
import java.security.KeyStoreException
import java.security.Signature
import java.security.SignatureException

/**
 * A utility class that encodes the given data via the given {@link Signature}.
 */
class SignatureEncoder (private val data: String) {
    /**
     * Encodes the data via the given {@link Signature}.
     */
    fun sign(signature: Signature?): String {
        return try {
            // The string is signed as its UTF-8 bytes; a null signature skips both update and
            // sign.
            signature?.update(data.toByteArray(Charsets.UTF_8))
            var signatureBytes = signature?.sign()

            // NO_WRAP gives a single line with no line breaks.
            Base64.encodeToString(signatureBytes, Base64.NO_WRAP)
        } catch (e: KeyPermanentlyInvalidatedException) {
            e.printStackTrace()
            // The BiometricException is the cause of a plain Exception, so callers must unwrap it
            // to read the code. Key invalidation, keystore and signature failures all map to 1.
            throw Exception(BiometricException(1, null))
        } catch (e: KeyStoreException) {
            e.printStackTrace()
            throw Exception(BiometricException(1, null))
        } catch (e: SignatureException) {
            e.printStackTrace()
            throw Exception(BiometricException(1, null))
        } catch (e: Exception) {
            // Any other failure becomes 9999 with its message.
            e.printStackTrace()
            throw Exception(BiometricException(9999, e.message))
        }
    }

}
