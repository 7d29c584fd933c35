/*
 * Gson target for one quick-buy history row, shorter than the detail reply: it adds date, amount
 * and asset amount but carries no fees.
 */
package quickbuy2

import app.guide.AssetModel
import com.google.gson.annotations.SerializedName

/**
 * asset and paymentChannel are private, so callers see only the symbol and image.
 */
data class HistoryListQuickBuyResponse(
    @SerializedName("id")
    val id: String?,
    @SerializedName("transaction_date")
    val transactionDate: String?,
    @SerializedName("transaction_id")
    val transactionId: String?,
    @SerializedName("amount")
    val amount: String?,
    @SerializedName("asset")
    private val asset: String?,
    @SerializedName("asset_symbol")
    val assetSymbol: String?,
    @SerializedName("asset_img")
    val assetImg: AssetModel?,
    @SerializedName("asset_amount")
    val assetAmount: String?,
    @SerializedName("payment_channel")
    private val paymentChannel: String?,
    @SerializedName("status")
    val status: String?,
) {

}
