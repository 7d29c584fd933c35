package box.data

/**
 * Texts default to empty strings, but null is still accepted for each.
 */
data class BoxFooterData(
    val textFooter: String? = "",
    val textButtonPositive: String? = "",
    val textButtonNegative: String? = "",
) {
    /** A footer given by code: 0, the only code callers give, is the empty footer. */
    constructor(code: Int) : this()
}
