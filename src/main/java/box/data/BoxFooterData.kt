package box.data

/**
 * Texts default to empty strings, but null is still accepted for each.
 */
data class BoxFooterData(
    val textFooter: String? = "",
    val textButtonPositive: String? = "",
    val textButtonNegative: String? = "",
)
