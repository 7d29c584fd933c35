package registration

import jc.b_2

/**
 * bradaRo defaults to false but is nullable, so callers must handle null.
 */
data class SubscriptionResponse(
    @b_2("price_alarm")
    val bradaRo: Boolean? = false
) {
    @JvmName("getBradaRoOf")
    fun getBradaRo(): Boolean? {
        return bradaRo
    }
}
