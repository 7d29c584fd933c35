/*
 * Breaks a balance into its IDR parts, each a nullable string, so an absent JSON key leaves null.
 */
package app.status.model

import com.google.gson.annotations.SerializedName

data class AssetIdr(
        @SerializedName("est_asset_value")
        val estAssetValue: String? = null,
        @SerializedName("remaining_balance")
        val remainingBalance: String? = null,
        @SerializedName("active_balance")
        val activeBalance: String? = null,
        @SerializedName("frozen_balance")
        val frozenBalance: String? = null
)
