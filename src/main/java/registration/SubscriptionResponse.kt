package registration

import com.google.gson.annotations.SerializedName

/**
 * bradaRo defaults to false but is nullable, so callers must handle null.
 */
data class SubscriptionResponse(
    @SerializedName("price_alarm")
    val bradaRo: Boolean? = false
) {
    @JvmName("getBradaRoOf")
    fun getBradaRo(): Boolean? {
        return bradaRo
    }
}
