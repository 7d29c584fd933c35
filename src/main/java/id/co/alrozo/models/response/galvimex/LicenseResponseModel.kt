package id.co.alrozo.models.response.galvimex

import jc.b_2

/**
 * An empty license and an expireTimestamp of 0 are the defaults when no values are given.
 */
data class LicenseResponseModel (
    @b_2("license")
    val license: String = "",

    @b_2("expireTimestamp")
    val expireTimestamp: Long = 0
)
