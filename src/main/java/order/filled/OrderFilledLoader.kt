/*
 * Reads a stored order-filled list for the given key and hands it to the screen. load builds a
 * StorageManager from the activity and derives a lookup key from key. It reads the stored string
 * from the preferences and parses it into an OrderFilledList with the JSON parser. It then
 * switches to the main dispatcher so ScrollToTopChecker can update the views and the adapter.
 */
package order.filled

import crypto.CryptoUtils
import id.co.alrozo.history.databinding.ActivityOrderFilledDetailBinding
import id.co.alrozo.core.core_data.helpers.NativeHelper
import id.co.alrozo.feature.fund.history.ui.order.OrderFilledActivity
import keystore.KeyProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.order.model.OrderFilledList
import database2.StorageManager
import storagemode.StorageMode
import storagemode.getString

class OrderFilledLoader(
    private val activity: OrderFilledActivity,
    private val key: String,
    private val binding: ActivityOrderFilledDetailBinding,
) {

    suspend fun load() {
        val storage = StorageManager(activity)
        val mode: StorageMode = StorageMode.Encrypted
        val data = try {
            // When contextReference.get() returns null, nothing is read and data is null.
            val context = storage.contextReference.get()
            if (context != null) {
                // Native modes encode through the native xor helper; the others use CryptoUtils
                val encryptedKey = when (mode) {
                    StorageMode.Native, StorageMode.NativeCompat ->
                        StorageManager.encodeBytes(NativeHelper.xorOperation(key.toByteArray()))
                    else -> CryptoUtils.encrypt(key, key)
                }
                val value = storage.preferences?.getString(encryptedKey, mode)
                if (value.isNullOrBlank()) {
                    storage.jsonParser.fromJson(value, OrderFilledList::class.java)
                } else {
                    val decrypted = when (mode) {
                        StorageMode.Native, StorageMode.NativeCompat ->
                            StorageManager.encodeBytes(NativeHelper.xorOperation(value.toByteArray()))
                        else -> storage.crypto.decrypt(KeyProvider.getKey(context), value)
                    }
                    storage.jsonParser.fromJson(decrypted, OrderFilledList::class.java)
                }
            } else {
                null
            }
        } catch (e: Exception) {
            // Any exception while deriving the key, reading, decrypting or parsing becomes null
            // instead of propagating, so the screen still reaches its empty state.
            null
        }
        val list = data?.orderFilledList
        // View changes must run on the main thread, whichever dispatcher load was called from.
        withContext(Dispatchers.Main) {
            ScrollToTopChecker(list, binding, activity).run()
        }
    }
}
