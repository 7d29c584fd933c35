package quickbuy2

import jc.b_2

/**
 * Quick Buy - Purchase info. Price and amounts are strings, so parse them before doing arithmetic.
 */
data class PurchaseInfoModel(
    @b_2("asset_name")
    val assetName: String? = "Tether",

    @b_2("asset_symbol")
    val assetSymbol: String? = "USDT",

    @b_2("price")
    val price: String? = "16024",

    @b_2("amount")
    val amount: String? = "50000000",

    @b_2("est_amount")
    val estAmount: String? = "96782",

    @b_2("est_asset")
    val estAsset: String? = "5.789",

    @b_2("market_fee_list")
    val zendaTixList: ZendaTixModel?
)
