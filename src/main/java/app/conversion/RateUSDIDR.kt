package app.conversion

import jc.b_2

/**
 * Both quotes are strings, and either one can be null.
 */
data class RateUSDIDR (
    @b_2("buy") val buy : String? = null,
    @b_2("sell") val sell : String? = null
)
