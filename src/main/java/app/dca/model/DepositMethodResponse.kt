/*
 * Top-level deposit method reply: the pending deposit count, the grouped method list and notes,
 * mapped by Gson from snake_case keys.
 */
package app.dca.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class DepositMethodResponse(
    @SerializedName("pending_deposit_count") var pendingDepositCount: Int = 0,
    @SerializedName("payment_method") var depositMethodList: ArrayList<DepositMethodModel>,
    @SerializedName("notes") var notes: String
)
