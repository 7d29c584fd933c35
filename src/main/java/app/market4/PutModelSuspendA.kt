/*
 * Serializes a value to JSON with the repository's Gson and saves it under an encoded key through
 * repository.storage. The mode chooses the encoding. Empty or Loading runs both key and JSON
 * through NativeHelper.xorOperation and then StorageManager.decodeBytes. Any other mode uses
 * CryptoUtils: the key is passed as both arguments, and the value is encrypted with
 * SecureStorage.getEncryptedPreference.
 */
package app.market4

import app.prefs.SecureStorage
import crypto.CryptoUtils
import app.sharing.SharedKeyState
import id.co.alrozo.core.core_data.helpers.NativeHelper
import database2.StorageManager

internal suspend fun putModelSuspendA(
    repository: StorageManager,
    encryptionMode: SharedKeyState,
    key: String,
    value: Any?
) {
    // Any exception is printed and swallowed, so the call completes normally even when encoding or
    // saving fails.
    try {
        var encodedKey: String
        var encodedValue: String
        // Nothing is saved once the context reference has been cleared.
        val context = repository.contextRef.get() ?: return

        encodedKey =
            if (encryptionMode == SharedKeyState.Empty || encryptionMode == SharedKeyState.Loading) {
                StorageManager.decodeBytes(NativeHelper.xorOperation(key.toByteArray(Charsets.UTF_8)))
            } else {
                CryptoUtils.encrypt(key, key)
            }
        encodedValue =
            if (encryptionMode == SharedKeyState.Empty || encryptionMode == SharedKeyState.Loading) {
                StorageManager.decodeBytes(NativeHelper.xorOperation(repository.gson.toJson(value).toByteArray(Charsets.UTF_8)))
            } else {
                CryptoUtils.encrypt(
                    SecureStorage.getEncryptedPreference(context),
                    repository.gson.toJson(value)
                )
            }
        // The mode is stored alongside the pair. A null storage skips the save silently.
        repository.storage?.save(encodedKey, encodedValue, encryptionMode)

    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
}
