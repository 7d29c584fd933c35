/*
 * Summarises a user's holdings: the Asset list, the total and BTC estimate, and an AssetReturn. As
 * a plain class rather than a data class, it compares by identity. Every field defaults to null
 * except needCompleteProfile, which defaults to 0.
 */
package app.status.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

class AssetSummary @JvmOverloads constructor(
        @SerializedName("balance")
        var balance: String? = null,
        @SerializedName("asset")
        var assets: ArrayList<Asset>? = null,
        @SerializedName("need_complete_profile")
        var needCompleteProfile: Int = 0,
        @SerializedName("total_asset")
        var totalAsset: Double? = null,
        @SerializedName("btc_estimation")
        var btcEstimation: String? = null,
        @SerializedName("return")
        var assetReturn: AssetReturn? = null
) : Serializable
