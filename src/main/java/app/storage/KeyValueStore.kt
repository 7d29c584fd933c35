/*
 * String storage addressed by a key together with a SharedKeyState that selects which table holds
 * the value.
 */
package app.storage

import app.sharing.SharedKeyState

interface KeyValueStore {
    suspend fun save(key: String, data: String, tableName: SharedKeyState)
    suspend fun remove2(key: String, tableName: SharedKeyState)
    fun get(key: String, tableName: SharedKeyState): String?
}
