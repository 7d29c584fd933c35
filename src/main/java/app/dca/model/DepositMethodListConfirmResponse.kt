/*
 * Wraps a nullable, mutable list of deposit methods read by Gson.
 */
package app.dca.model

import com.google.gson.annotations.SerializedName

data class DepositMethodListConfirmResponse(
    @SerializedName("deposit_method_list") val depositMethodList: MutableList<DepositMethodListItem>? = null
)
