/*
 * Wraps the last deposit confirmation's nullable DetailConfirmation, read from
 * "detail_confirmation".
 */
package app.dca.model

import com.google.gson.annotations.SerializedName

data class DepositLastConfirmationResponse(
    @SerializedName("detail_confirmation") val detailConfirmation: DetailConfirmation? = null
)
