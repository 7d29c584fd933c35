/*
 * Same draft contract as the document store, typed to CacheEntity records.
 */
package app.cache.db

import app.cache.CacheEntity

interface DraftImageStore {
    fun getDraft(key: String): CacheEntity?
    suspend fun saveDraft(jsonString: String)
    suspend fun updateDraft(cacheEntity: CacheEntity)
}
