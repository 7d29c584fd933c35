/*
 * Describes one history record as Gson maps it from JSON, with each SerializedName key binding a
 * snake_case JSON field to a Kotlin property. Amounts, prices, fees and times all stay strings, so
 * callers must parse them before any arithmetic or date handling. Every parameter has a default,
 * so Kotlin gives the class a no-argument constructor. A key missing from the JSON then keeps its
 * default: null for most properties, an empty string for unit and false for requireMemo.
 * Serializable lets a whole record be stored or passed as one object.
 */
package app.history4

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * unit is the only property that can be reassigned after parsing. As a data class, two records are
 * equal only when every property matches, not just id or tid.
 */
data class HistoryTransaction(
    @SerializedName("address_dest")
    val addressDest: String? = null,
    @SerializedName("address_sender")
    val addressSender: String? = null,
    @SerializedName("amount_asset")
    val amountAsset: String? = null,
    @SerializedName("amount_asset_before")
    val amountAssetBefore: String? = null,
    @SerializedName("amount_idr")
    val amountIdr: String? = null,
    @SerializedName("amount_idr_before")
    val amountIdrBefore: String? = null,
    @SerializedName("coin")
    val coin: String? = null,
    @SerializedName("coin_img")
    val coinImg: String? = null,
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("fee")
    val fee: String? = null,
    @SerializedName("sms_fee")
    val smsFee: String? = null,
    @SerializedName("history_type")
    val historyType: String? = null,
    @SerializedName("history_type_text")
    val historyTypeText: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("method")
    val method: String? = null,
    @SerializedName("pair")
    val pair: String? = null,
    @SerializedName("payment_category")
    val paymentCategory: String? = null,
    @SerializedName("price")
    val price: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("submit_time")
    val submitTime: String? = null,
    @SerializedName("success_time")
    val successTime: String? = null,
    @SerializedName("tid")
    val tid: String? = null,
    @SerializedName("tx")
    val tx: String? = null,
    @SerializedName("unit")
    var unit: String = "",
    @SerializedName("voucher_code")
    val voucherCode: String? = null,
    @SerializedName("withdraw_to")
    val withdrawTo: String? = null,
    @SerializedName("coin_id")
    val coinId: String? = null,
    @SerializedName("order_type")
    val orderType: String? = null,
    @SerializedName("stop_price")
    val stopPrice: String? = null,
    @SerializedName("memo")
    val memo: String? = null,
    @SerializedName("require_memo")
    val requireMemo: Boolean = false,
    @SerializedName("status_description")
    val statusDescription: String? = null,
    @SerializedName("status_background")
    val statusBackground: String? = null
) : Serializable
