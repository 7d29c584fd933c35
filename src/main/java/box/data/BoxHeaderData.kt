package box.data

/**
 * Header text defaults to empty. Icons default to null when not given.
 */
data class BoxHeaderData(
    val iconStart: Int? = null,
    val textHeader: String? = "",
    val iconEnd: Int? = null,
)
