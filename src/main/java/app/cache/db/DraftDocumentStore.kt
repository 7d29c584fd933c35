/*
 * Contract for reading, saving and updating draft records held as PrivateEntity values.
 */
package app.cache.db

import app.cache.PrivateEntity

interface DraftDocumentStore {
    /**
     * Lookup is synchronous and nullable; saving takes raw JSON.
     */
    fun getDraft(key: String): PrivateEntity?
    suspend fun saveDraft(jsonString: String)
    suspend fun updateDraft(cacheEntity: PrivateEntity)
}
