/*
 * Holds the purchase summary Gson reads from a pending quick-buy detail's purchase_info, with
 * asset, price, paid amount and estimates all as strings.
 */
package quickbuy2

import com.google.gson.annotations.SerializedName

/**
 * The market_fee_list key fills zendaTixList, as in the config response.
 */
data class PurchaseInfoModel(
    @SerializedName("asset_name")
    val assetName: String? = "Tether",

    @SerializedName("asset_symbol")
    val assetSymbol: String? = "USDT",

    @SerializedName("price")
    val price: String? = "16024",

    @SerializedName("amount")
    val amount: String? = "50000000",

    @SerializedName("est_amount")
    val estAmount: String? = "96782",

    @SerializedName("est_asset")
    val estAsset: String? = "5.789",

    @SerializedName("market_fee_list")
    val zendaTixList: ZendaTixModel?
)
