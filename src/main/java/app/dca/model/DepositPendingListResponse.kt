/*
 * Wraps the pending deposits found under the JSON "list" key.
 */
package app.dca.model

import com.google.gson.annotations.SerializedName

data class DepositPendingListResponse(
    @SerializedName("list")
    var depositPendingList: List<DepositPending>,
)
