package app.model2

import jc.b_2

/**
 * Both fields default to null, so either may be absent.
 */
data class Content(

    @b_2("title")
    val title: String? = null,

    @b_2("body")
    val body: String? = null
)
