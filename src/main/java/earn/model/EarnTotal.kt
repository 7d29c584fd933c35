package earn.model

import asset.Asset
import jc.b_2

/**
 * Every field defaults to null, so an instance can be built with no arguments. Amounts are kept as
 * strings.
 */
data class EarnTotal (
    @b_2("asset")
    var asset: String? = null,
    @b_2("cumulative_reward")
    var cumulativeReward: String? = null,
    @b_2("total_staking")
    var totalStaking: String? = null,
    @b_2("asset_detail")
    var assetSummary: Asset? = null,
)
