/*
 * Gson target for one quick-buy history detail: asset, deposit, price, received totals, fee
 * breakdown, channel and status, all kept as unparsed strings except the nested image and fee
 * objects.
 */
package quickbuy2

import app.guide.AssetModel
import com.google.gson.annotations.SerializedName

/**
 * The JSON key market_fee_list fills zendaTixList; orderSuccessTime and expiredTime are private,
 * so Gson fills them but no code outside the class can read them.
 */
data class HistoryDetailQuickBuyResponse(
    @SerializedName("id")
    val id: String?,
    @SerializedName("transaction_id")
    val transactionId: String?,
    @SerializedName("asset")
    val asset: String?,
    @SerializedName("asset_symbol")
    val assetSymbol: String?,
    @SerializedName("asset_img")
    val assetImg: AssetModel?,
    @SerializedName("request_time")
    val requestTime: String?,
    @SerializedName("deposit_amount")
    val depositAmount: String?,
    @SerializedName("deposit_fee")
    val depositFee: String?,
    @SerializedName("deposit_success_time")
    val depositSuccessTime: String?,
    @SerializedName("average_price")
    val averagePrice: String?,
    @SerializedName("total_received")
    val totalReceived: String?,
    @SerializedName("total_received_idr")
    val totalReceivedIdr: String?,
    @SerializedName("market_fee_list")
    val zendaTixList: ZendaTixModel?,
    @SerializedName("channel_name")
    val channelName: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("order_success_time")
    private val orderSuccessTime: String?,
    @SerializedName("expired_time")
    private val expiredTime: String?,
)
