package app.wallet

import com.google.gson.annotations.SerializedName

data class HistoryTransaction(
    @field:SerializedName("address_dest")
    val addressDest: String? = null,
    @field:SerializedName("address_sender")
    val addressSender: String? = null,
    @field:SerializedName("amount_asset")
    val amountAsset: String? = null,
    @field:SerializedName("amount_asset_before")
    val amountAssetBefore: String? = null,
    @field:SerializedName("amount_idr")
    val amountIdr: String? = null,
    @field:SerializedName("amount_idr_before")
    val amountIdrBefore: String? = null,
    @field:SerializedName("coin")
    val coin: String? = null,
    @field:SerializedName("coin_img")
    val coinImg: String? = null,
    @field:SerializedName("date")
    val date: String? = null,
    @field:SerializedName("email")
    val email: String? = null,
    @field:SerializedName("fee")
    val fee: String? = null,
    @field:SerializedName("sms_fee")
    val smsFee: String? = null,
    @field:SerializedName("history_type")
    val historyType: String? = null,
    @field:SerializedName("history_type_text")
    val historyTypeText: String? = null,
    @field:SerializedName("id")
    val id: String? = null,
    @field:SerializedName("method")
    val method: String? = null,
    @field:SerializedName("pair")
    val pair: String? = null,
    @field:SerializedName("payment_category")
    val paymentCategory: String? = null,
    @field:SerializedName("price")
    val price: String? = null,
    @field:SerializedName("status")
    val status: String? = null,
    @field:SerializedName("submit_time")
    val submitTime: String? = null,
    @field:SerializedName("success_time")
    val successTime: String? = null,
    @field:SerializedName("tid")
    val tid: String? = null,
    @field:SerializedName("tx")
    val tx: String? = null,
    @field:SerializedName("unit")
    val unit: String = "",
    @field:SerializedName("voucher_code")
    val voucherCode: String? = null,
    @field:SerializedName("withdraw_to")
    val withdrawTo: String? = null,
    @field:SerializedName("coin_id")
    val coinId: String? = null,
    @field:SerializedName("order_type")
    val orderType: String? = null,
    @field:SerializedName("stop_price")
    val stopPrice: String? = null,
    @field:SerializedName("memo")
    val memo: String? = null,
    @field:SerializedName("require_memo")
    val requireMemo: Boolean = false,
    @field:SerializedName("status_description")
    val statusDescription: String? = null,
    @field:SerializedName("status_background")
    val statusBackground: String? = null
) {
    /*
     * The same fields under the names the pro history detail screens (buy, coin deposit) read
     * them by. None has a backing field, so Gson and equals see only the fields above.
     */
    val imageUrl: String? get() = coinImg
    val coinImage: String? get() = coinImg
    val coinName: String? get() = coin
    val coinSymbol: String get() = unit
    val coinAmount: String? get() = amountAsset
    val createdAt: String? get() = submitTime
    val updatedAt: String? get() = successTime
    val paymentMethod: String? get() = method

    /* The pro buy, sell and coin transfer detail screens' names. */

    /** The id the detail and cancel requests take (the notification's reference id). */
    val referenceId: String? get() = id

    /**
     * The entry the detail request found, as the buy detail checks it: its [id]; a reply without
     * one (an empty object) holds no transaction.
     */
    val detail: String? get() = id
    val transactionId: String? get() = tid
    /** The trade's value in the quote currency. */
    val amount: String? get() = amountIdr

    /** [amount] less the admin [fee]; [amount] itself when either does not parse. */
    val netTotal: String?
        get() {
            val gross = amountIdr?.toBigDecimalOrNull() ?: return amountIdr
            val cost = fee?.toBigDecimalOrNull() ?: return amountIdr
            return gross.subtract(cost).toPlainString()
        }
}
