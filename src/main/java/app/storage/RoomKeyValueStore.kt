/*
 * Stores string values in one of three Room tables chosen by the SharedKeyState, each reached
 * through its own DAO taken from the shared RoomDB instance. Values under the Other state are not
 * stored here.
 */
package app.storage

import android.content.Context
import app.cache.CacheEntity
import app.cache.GeneralEntity
import app.cache.PrivateEntity
import app.sharing.SharedKeyState
import id.co.alrozo.core.core_data.db.RoomDB

class RoomKeyValueStore(private val context: Context) : KeyValueStore {
    /**
     * The DAOs are created on first use, so constructing the store does not open the database.
     */
    private val primaryDao by lazy { RoomDB.getInstance(context).alertDao() }
    private val secondaryDao by lazy { RoomDB.getInstance(context).orderDao() }
    private val tertiaryDao by lazy { RoomDB.getInstance(context).priceDao() }

    override suspend fun save(key: String, data: String, tableName: SharedKeyState) {
        // Empty, Loading and Error each map to their own table and entity type; Other is ignored
        // on write.
        when (tableName) {
            SharedKeyState.Empty -> primaryDao.updateDraft(CacheEntity(key = key, data = data))
            SharedKeyState.Loading -> secondaryDao.updateDraft(GeneralEntity(key = key, data = data))
            SharedKeyState.Error -> tertiaryDao.updateDraft(PrivateEntity(key = key, data = data))
            is SharedKeyState.Other -> Unit
        }
    }

    override suspend fun remove2(key: String, tableName: SharedKeyState) {
        when (tableName) {
            SharedKeyState.Empty -> primaryDao.saveDraft(key)
            SharedKeyState.Loading -> secondaryDao.saveDraft(key)
            SharedKeyState.Error -> tertiaryDao.saveDraft(key)
            is SharedKeyState.Other -> Unit
        }
    }

    override fun get(key: String, tableName: SharedKeyState): String? {
        // Other returns an empty string rather than null, while a key missing from a table gives
        // null.
        return when (tableName) {
            SharedKeyState.Empty -> primaryDao.getDraft(key)?.data
            SharedKeyState.Loading -> secondaryDao.getDraft(key)?.data
            SharedKeyState.Error -> tertiaryDao.getDraft(key)?.data
            is SharedKeyState.Other -> ""
        }
    }
}
