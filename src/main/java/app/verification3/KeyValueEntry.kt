package app.verification3

/**
 * One key and value of a verification result, such as a two-factor field and what was entered.
 */
data class KeyValueEntry(
    @JvmField var key: String? = null,
    @JvmField var value: String? = null
)
