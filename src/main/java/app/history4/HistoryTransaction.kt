package app.history4

import java.io.Serializable
import jc.b_2

/**
 * Every field has a default, so HistoryTransaction() builds with no arguments. Amounts, prices,
 * fees and times are held as strings, so any arithmetic or ordering needs parsing first. unit is
 * the only var and the only non-null String, starting empty; requireMemo starts false. Being a
 * data class, equality compares all fields, including unit after it is changed.
 */
data class HistoryTransaction(
    @b_2("address_dest")
    val addressDest: String? = null,
    @b_2("address_sender")
    val addressSender: String? = null,
    @b_2("amount_asset")
    val amountAsset: String? = null,
    @b_2("amount_asset_before")
    val amountAssetBefore: String? = null,
    @b_2("amount_idr")
    val amountIdr: String? = null,
    @b_2("amount_idr_before")
    val amountIdrBefore: String? = null,
    @b_2("coin")
    val coin: String? = null,
    @b_2("coin_img")
    val coinImg: String? = null,
    @b_2("date")
    val date: String? = null,
    @b_2("email")
    val email: String? = null,
    @b_2("fee")
    val fee: String? = null,
    @b_2("sms_fee")
    val smsFee: String? = null,
    @b_2("history_type")
    val historyType: String? = null,
    @b_2("history_type_text")
    val historyTypeText: String? = null,
    @b_2("id")
    val id: String? = null,
    @b_2("method")
    val method: String? = null,
    @b_2("pair")
    val pair: String? = null,
    @b_2("payment_category")
    val paymentCategory: String? = null,
    @b_2("price")
    val price: String? = null,
    @b_2("status")
    val status: String? = null,
    @b_2("submit_time")
    val submitTime: String? = null,
    @b_2("success_time")
    val successTime: String? = null,
    @b_2("tid")
    val tid: String? = null,
    @b_2("tx")
    val tx: String? = null,
    @b_2("unit")
    var unit: String = "",
    @b_2("voucher_code")
    val voucherCode: String? = null,
    @b_2("withdraw_to")
    val withdrawTo: String? = null,
    @b_2("coin_id")
    val coinId: String? = null,
    @b_2("order_type")
    val orderType: String? = null,
    @b_2("stop_price")
    val stopPrice: String? = null,
    @b_2("memo")
    val memo: String? = null,
    @b_2("require_memo")
    val requireMemo: Boolean = false,
    @b_2("status_description")
    val statusDescription: String? = null,
    @b_2("status_background")
    val statusBackground: String? = null
) : Serializable
