package biometric

import java.security.KeyStore

/**
 * The Android keystore with the alias of the biometric signing key ("biometricKey2", the alias
 * BiometricKeyManager.createKey generates under). [keyEntry] reads that key's entry on first use.
 */
class KeyStoreWrapper(val alias: String = "biometricKey2") {
    val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }

    val keyEntry: Lazy<KeyStore.PrivateKeyEntry> = lazy {
        keyStore.getEntry(alias, null) as KeyStore.PrivateKeyEntry
    }
}
