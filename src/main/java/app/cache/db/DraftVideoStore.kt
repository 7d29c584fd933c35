/*
 * Same draft contract again, typed here to GeneralEntity records.
 */
package app.cache.db

import app.cache.GeneralEntity

interface DraftVideoStore {
    fun getDraft(key: String): GeneralEntity?
    suspend fun saveDraft(jsonString: String)
    suspend fun updateDraft(cacheEntity: GeneralEntity)
}
