/*
 * Creates and reads the EC signing key pair that the Android keystore holds for biometric signing.
 * The keystore wrapper and the key pair generator are built lazily, on first use, through the
 * factory objects. The digest and curve come from the constructor. A key must exist, for example
 * from createKey, before getPrivateKey2 can find it. createKey reports each failure as a
 * BiometricException that carries an integer code.
 */
package biometric

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.fragment.app.FragmentActivity
import id.co.alrozo.lib.lib_biometric.BiometricException
import java.lang.ref.WeakReference
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.UnrecoverableKeyException
import java.security.spec.ECGenParameterSpec

class BiometricKeyManager(context: FragmentActivity, private val digest: String, private val ecGenParameterSpec: ECGenParameterSpec) {
    private val keyPairGenerator by lazy(KeyPairGeneratorFactory)
    private var contextRef = WeakReference<Context>(context)
    val keyStoreWrapper by lazy(KeyStoreWrapperFactory)

    @Throws(KeyStoreException::class, NoSuchAlgorithmException::class, UnrecoverableKeyException::class)
    fun getPrivateKey2(): PrivateKey? {
        // On API 28+, the key is fetched by alias, and the non-null cast throws when no key is
        // stored. Older versions go through the private key entry.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            keyStoreWrapper.run {
                keyStore.getKey(alias, null) as PrivateKey
            }
        } else {
            keyStoreWrapper.run {
                val privateKeyEntry by keyEntry
                privateKeyEntry.privateKey
            }
        }
    }

    fun createKey() {
        // Thrown before the try block, so it is not remapped and keeps code -2.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) throw BiometricException(
            -2, null
        )
        try {
            // Initializes the keystore before generating; load(null) passes no stream or password.
            keyStoreWrapper.keyStore.load(null)
            val builder = KeyGenParameterSpec.Builder(
                "biometricKey2",
                KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY
            )
                .run {
                    setDigests(digest)
                    setAlgorithmParameterSpec(ecGenParameterSpec)
                    // Each use of the key needs a fresh authentication: timeout 0 on API 30+, and
                    // validity -1 on older versions. On API 24+, the key is also invalidated when
                    // a new biometric is enrolled.
                    setUserAuthenticationRequired(true)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        setInvalidatedByBiometricEnrollment(true)
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        setUserAuthenticationParameters(0, KeyProperties.AUTH_BIOMETRIC_STRONG or KeyProperties.AUTH_DEVICE_CREDENTIAL)
                    } else {
                        setUserAuthenticationValidityDurationSeconds(-1)
                    }
                    // If the context has been collected, this counts as no StrongBox support.
                    val checkStrongBoxSupport = contextRef.get()?.packageManager
                        ?.hasSystemFeature(PackageManager.FEATURE_STRONGBOX_KEYSTORE) == true

                    // Only request StrongBox-backed keys when the device reports a StrongBox keystore
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && checkStrongBoxSupport) {
                        // StrongBox-backed keys are also limited to use while the device is
                        // unlocked.
                        setIsStrongBoxBacked(true)
                        setUnlockedDeviceRequired(true)
                    }
                    this
                }

            keyPairGenerator.initialize(builder.build())
            // Generating the pair stores it in the keystore; the returned pair is not kept.
            keyPairGenerator.generateKeyPair()
        } catch (e: Exception) {
            e.printStackTrace()
            // Rejected key parameters map to 11, the code canAuthenticate uses when nothing is
            // enrolled. Every other failure becomes 9999, with the message and a fixed suffix.
            if (e is InvalidAlgorithmParameterException) {
                throw BiometricException(
                    11, null
                )
            } else {
                throw BiometricException(9999, "${e.message} - 9103")
            }
        }
    }
}
