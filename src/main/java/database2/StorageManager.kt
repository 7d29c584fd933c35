package database2

import android.content.Context
import app.prefs.SecureStorage
import app.prefs.SessionState
import app.storage.KeyValueStore
import app.storage.RoomKeyValueStore
import app.storage.SharedPreferencesStore
import app.order.model.putModel
import app.sharing.SharedKeyState
import com.google.gson.Gson
import id.co.alrozo.core.core_data.helpers.NativeHelper
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Manages key-value storage with encryption support
 */
internal class StorageManager(context: Context) {

    /**
     * Held weakly, so this manager does not keep the context alive.
     */
    val contextRef by lazy { WeakReference(context) }

    /**
     * Chosen once on first access from SessionState.isTrackingOn; later flag changes don't switch
     * stores. Null when the context is already gone.
     */
    val storage: KeyValueStore? by lazy {
        contextRef.get()?.let { context ->
            if (SessionState.isTrackingOn) {
                RoomKeyValueStore(context)
            } else {
                SharedPreferencesStore(context)
            }
        }
    }

    val crypto: SecureStorage by lazy {
        SecureStorage
    }

    val gson by lazy { Gson() }

    /** The same members under the names the order list loader reads them by. */
    val contextReference get() = contextRef
    val preferences get() = storage
    val jsonParser get() = gson

    /**
     * Stores [value] as JSON under [id] in [key]'s table, encoded as putModel writes the order
     * data (the open order screen keeps its cancel notice this way); runs on the I/O dispatcher.
     */
    fun saveEntry(key: SharedKeyState, value: Any, id: String) {
        CoroutineScope(Dispatchers.IO).launch { putModel(key, id, value) }
    }

    /** Removes what [saveEntry] stored under [id] in [key]'s table; runs on the I/O dispatcher. */
    fun deleteEntry(key: SharedKeyState, id: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val storedKey = when (key) {
                    SharedKeyState.Empty, SharedKeyState.Loading ->
                        decodeBytes(NativeHelper.xorOperation(id.toByteArray(Charsets.UTF_8)))
                    else -> util.DateFormatter.encode(id, id)
                }
                storage?.remove2(storedKey, key)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        fun decodeBytes(input: ByteArray): String = String(input, Charsets.UTF_8)

        /** The bytes as UTF-8 text, under the name the loader calls. */
        fun encodeBytes(input: ByteArray): String = decodeBytes(input)
    }
}
