/*
 * Gson model of earn totals: asset, cumulative reward and total staking as strings, with
 * asset_detail mapped to assetSummary.
 */
package earn.model

import asset.Asset
import com.google.gson.annotations.SerializedName

data class EarnTotal (
    @SerializedName("asset")
    var asset: String? = null,
    @SerializedName("cumulative_reward")
    var cumulativeReward: String? = null,
    @SerializedName("total_staking")
    var totalStaking: String? = null,
    @SerializedName("asset_detail")
    var assetSummary: Asset? = null,
)
