/*
 * Gson maps the user's asset balance and IDR balance from the detail response, both held as
 * nullable strings.
 */
package app.market7

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserBalance (
        @SerializedName("asset_balance") var assetBalance: String? = null,
        @SerializedName("idr_balance") var idrBalance: String? = null
) : Serializable
