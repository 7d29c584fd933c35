package app.model

import jc.b_2

/**
 * Built without arguments, it reports isValid false and message null.
 */
data class ValidateNikModel(
    @b_2("isValid")
    val isValid: Boolean = false,

    @b_2("message")
    val message: String? = null
)
