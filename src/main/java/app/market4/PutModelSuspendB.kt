/*
 * Stores an arbitrary value as Gson JSON in repository.storage under an encoded key. Empty and
 * Loading modes encode both strings with NativeHelper.xorOperation followed by
 * StorageManager.decodeBytes. Every other mode encrypts through CryptoUtils, with the key given as
 * both arguments and the value encrypted under SecureStorage.getEncryptedPreference for the
 * repository's context.
 */
package app.market4

import app.prefs.SecureStorage
import crypto.CryptoUtils
import app.sharing.SharedKeyState
import id.co.alrozo.core.core_data.helpers.NativeHelper
import database2.StorageManager

internal suspend fun putModelSuspendB(
    repository: StorageManager,
    encryptionMode: SharedKeyState,
    key: String,
    value: Any?
) {
    // Failures in serialization, encoding or saving are only printed, so the caller sees a normal
    // return either way.
    try {
        var encodedKey: String
        var encodedValue: String
        // An empty context reference ends the call before anything is encoded.
        val context = repository.contextRef.get() ?: return

        // The key and the value must use the same mode test, or the saved pair would mix
        // encodings.
        encodedKey =
            if (encryptionMode == SharedKeyState.Empty || encryptionMode == SharedKeyState.Loading) {
                StorageManager.decodeBytes(NativeHelper.xorOperation(key.toByteArray(Charsets.UTF_8)))
            } else {
                CryptoUtils.encrypt(key, key)
            }
        encodedValue =
            if (encryptionMode == SharedKeyState.Empty || encryptionMode == SharedKeyState.Loading) {
                StorageManager.decodeBytes(
                    NativeHelper.xorOperation(
                        repository.gson.toJson(value).toByteArray(Charsets.UTF_8)
                    )
                )
            } else {
                CryptoUtils.encrypt(
                    SecureStorage.getEncryptedPreference(context),
                    repository.gson.toJson(value)
                )
            }
        // The mode is passed on with the pair. If storage is null, the write is skipped without
        // error.
        repository.storage?.save(encodedKey, encodedValue, encryptionMode)

    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
}
