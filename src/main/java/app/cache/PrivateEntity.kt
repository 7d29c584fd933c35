/*
 * Immutable record pairing a string key with string data; @JvmField exposes both fields.
 */
package app.cache

data class PrivateEntity(
    @JvmField val key: String,
    @JvmField val data: String
)
