package app.status.model

import java.io.Serializable
import jc.b_2

/**
 * This is not a data class, so equals and hashCode use identity and there is no copy().
 */
class AssetSummary @JvmOverloads constructor(
        @b_2("balance")
        var balance: String? = null,
        @b_2("asset")
        var assets: ArrayList<Asset>? = null,
        @b_2("need_complete_profile")
        var needCompleteProfile: Int = 0,
        @b_2("total_asset")
        var totalAsset: Double? = null,
        @b_2("btc_estimation")
        var btcEstimation: String? = null,
        @b_2("return")
        var assetReturn: AssetReturn? = null
) : Serializable
