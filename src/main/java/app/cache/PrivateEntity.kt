package app.cache

/**
 * Both key and data are required and non-null; equality compares both fields.
 */
data class PrivateEntity(
    val key: String,
    val data: String
)
