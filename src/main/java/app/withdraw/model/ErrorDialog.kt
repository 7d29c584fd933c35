package app.withdraw.model

import jc.b_2

/**
 * Every part is optional, so callers need fallback text for each.
 */
data class ErrorDialog(
    @b_2("title")
    val title: String? = null,
    @b_2("body")
    val body: String? = null,
    @b_2("button")
    val button: String? = null
)
