/*
 * Keeps values in SharedPreferences and handles only the Other state. Every other state is a no-op
 * on save and remove, and reads as null on get.
 */
package app.storage

import android.content.Context
import app.sharing.SharedKeyState

class SharedPreferencesStore(private val context: Context) : KeyValueStore {
    override suspend fun save(key: String, data: String, tableName: SharedKeyState) {
        if (tableName !is SharedKeyState.Other) {
            return
        }

        val prefs =
            context.getSharedPreferences(null as String?, Context.MODE_PRIVATE)

        // apply writes asynchronously, so this suspend function returns before the value reaches
        // disk.
        prefs.edit().putString(key, data).apply()
    }

    override suspend fun remove2(key: String, tableName: SharedKeyState) {
        if (tableName !is SharedKeyState.Other) {
            return
        }

        val prefs =
            context.getSharedPreferences(null as String?, Context.MODE_PRIVATE)
        prefs.edit().remove(key).apply()
    }

    override fun get(key: String, tableName: SharedKeyState): String? {
        if (tableName !is SharedKeyState.Other) {
            return null
        }

        val prefs =
            context.getSharedPreferences(null as String?, Context.MODE_PRIVATE)
        // A missing key returns null.
        return prefs.getString(key, null)
    }
}
