/*
 * Saves one string pair into the StorageManager's store, encoding both the key and the value
 * according to the key type before writing.
 */
package database2

import app.sharing.SharedKeyState
import formatting.DateFormatter
import id.co.alrozo.core.core_data.helpers.NativeHelper

internal suspend fun StorageManager.putStringCoroutine(
    keyType: SharedKeyState,
    key: String,
    value: String
) {
    try {
        // Nothing is saved if the context has already been collected or if storage is null.
        contextRef.get()?.let { safeContext ->
            val finalKey = when (keyType) {
                // For Empty and Loading, the key and the value each pass through
                // NativeHelper.xorOperation and are turned back into UTF-8 text. Every other state
                // encrypts them with DateFormatter.encrypt.
                SharedKeyState.Empty, SharedKeyState.Loading -> {
                    NativeHelper.xorOperation(key.toByteArray(Charsets.UTF_8))
                        .let { StorageManager.decodeBytes(it) }
                }
                else -> DateFormatter.encrypt(key, key)
            }

            val finalValue = when (keyType) {
                SharedKeyState.Empty, SharedKeyState.Loading -> {
                    NativeHelper.xorOperation(value.toByteArray(Charsets.UTF_8))
                        .let { StorageManager.decodeBytes(it) }
                }
                else -> DateFormatter.encrypt(crypto.getEncryptedPreference(safeContext), value)
            }

            storage?.save(finalKey, finalValue, keyType)
        }
    } catch (e: Exception) {
        // Any exception is printed and dropped, so callers never learn whether the save happened.
        e.printStackTrace()
    }
}
