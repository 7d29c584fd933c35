package app.conversion

import jc.b_2

/**
 * The amount is carried as a string, and both fields default to null.
 */
data class RequestBodyConvert(
    @b_2("amount") val amount: String? = null,
    @b_2("pair") val pair: String? = null
)
