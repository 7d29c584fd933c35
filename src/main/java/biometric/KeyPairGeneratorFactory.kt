/*
 * Supplies an EC KeyPairGenerator from the AndroidKeyStore provider, for use as a lazy
 * initializer.
 */
package biometric

import android.security.keystore.KeyProperties
import java.security.KeyPairGenerator

object KeyPairGeneratorFactory : () -> KeyPairGenerator {
    override fun invoke(): KeyPairGenerator {
        return KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore")
    }
}
