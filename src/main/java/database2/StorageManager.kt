package database2

import android.content.Context
import app.prefs.SecureStorage
import app.prefs.SessionState
import app.storage.KeyValueStore
import app.storage.RoomKeyValueStore
import app.storage.SharedPreferencesStore
import com.google.gson.Gson
import java.lang.ref.WeakReference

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

    companion object {
        fun decodeBytes(input: ByteArray): String = String(input, Charsets.UTF_8)

        /** The bytes as UTF-8 text, under the name the loader calls. */
        fun encodeBytes(input: ByteArray): String = decodeBytes(input)
    }
}
