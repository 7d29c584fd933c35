package app.market7

/**
 * Both balances are strings and default to null when unset.
 */
data class UserBalance (
        @jc.b_2("asset_balance") var assetBalance: String? = null,
        @jc.b_2("idr_balance") var idrBalance: String? = null
)
