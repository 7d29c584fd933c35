/*
 * Writes one key/value pair through a StorageManager. The key and the Gson JSON of the value are
 * encoded according to the given mode, then both are passed to save together with that mode. A
 * single run call does all the work, and any exception it meets is printed instead of being passed
 * on.
 */
package app.market4

import crypto.CryptoUtils
import app.sharing.SharedKeyState as EncryptionMode
import id.co.alrozo.core.core_data.helpers.NativeHelper
import database2.StorageManager

internal class DatabasePutJob(
    private val storage: StorageManager,
    private val state: EncryptionMode,
    val plainKey: String,
    val data: Any,
) {

    /**
     * Nothing is written if the storage context reference has been cleared. With Empty or Loading,
     * the key and the JSON value go through NativeHelper.xorOperation and
     * StorageManager.decodeBytes; with any other mode both go through CryptoUtils.encrypt.
     */
    suspend fun run() {
        try {
            val context = storage.contextRef.get() ?: return

            val encryptedKey = if (state == EncryptionMode.Empty || state == EncryptionMode.Loading) {
                StorageManager.decodeBytes(
                    NativeHelper.xorOperation(plainKey.toByteArray(Charsets.UTF_8))
                )
            } else {
                CryptoUtils.encrypt(plainKey, plainKey)
            }

            val encryptedValue = if (state == EncryptionMode.Empty || state == EncryptionMode.Loading) {
                val valueToStore = storage.gson.toJson(data)
                StorageManager.decodeBytes(
                    NativeHelper.xorOperation(valueToStore.toByteArray(Charsets.UTF_8))
                )
            } else {
                CryptoUtils.encrypt(
                    storage.crypto.getEncryptedPreference(context),
                    storage.gson.toJson(data)
                )
            }

            // If storage.storage is null, the save is skipped and no error is raised.
            storage.storage?.save(
                encryptedKey,
                encryptedValue,
                state
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
