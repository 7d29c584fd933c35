/*
 * One method title with its channel list, both declared non-null.
 */
package app.dca.model

import com.google.gson.annotations.SerializedName

data class DepositMethodModel(
    @SerializedName("method") var title: String,
    @SerializedName("channels") var depositMethodDetails: List<DepositMethodDetailModel>
)
