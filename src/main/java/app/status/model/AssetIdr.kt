package app.status.model

import jc.b_2

/**
 * All four amounts are nullable strings that default to null.
 */
data class AssetIdr(
        @b_2("est_asset_value")
        val estAssetValue: String? = null,
        @b_2("remaining_balance")
        val remainingBalance: String? = null,
        @b_2("active_balance")
        val activeBalance: String? = null,
        @b_2("frozen_balance")
        val frozenBalance: String? = null
)
