package app.model2

import app.market.stream.Icon2
import jc.b_2

/**
 * Every field is nullable and defaults to null, so callers null-check each.
 */
data class Asset(

    @b_2("id")
    val id: String? = null,

    @b_2("symbol")
    val symbol: String? = null,

    @b_2("name")
    val name: String? = null,

    @b_2("icon")
    val icon: Icon2? = null
)
