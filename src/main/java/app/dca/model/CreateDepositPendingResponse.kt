/*
 * Holds the pending deposit id read by Gson from a deposit-creation reply.
 */
package app.dca.model

import com.google.gson.annotations.SerializedName

data class CreateDepositPendingResponse(
    @SerializedName("pending_deposit_id") var id: String
)
