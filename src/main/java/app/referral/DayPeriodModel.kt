package app.referral

import jc.b_2

/**
 * Both key and value are nullable and null unless supplied.
 */
data class DayPeriodModel(
    @b_2("key")
    var key: String? = null,
    @b_2("value")
    var value: String? = null,
)
