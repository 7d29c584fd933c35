/*
 * Describes one coin's detail as parsed from JSON: available, in-order and total amounts with
 * their BTC and IDR estimates, plus memo, deposit and withdraw settings. Nested lists and objects
 * hold per-pair price changes, per-network addresses and fees, and an IDR breakdown through
 * AssetIdr. Every field is nullable with a null default, so any key missing from the response
 * stays null.
 */
package app.status.model

import com.google.gson.annotations.SerializedName

/**
 * inOrder and estimatedFreezeValueIdr read from the in_order keys, so "freeze" here means the
 * amount held in orders. requireMemo, disabledDeposit and disabledWithdraw stay null, not false,
 * when their keys are absent.
 */
data class AssetDetailModel(
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("unit")
        val unit: String? = null,
        @SerializedName("address")
        val address: String? = null,
        @SerializedName("available")
        val available: String? = null,
        @SerializedName("in_order")
        val inOrder: String? = null,
        @SerializedName("total")
        val total: String? = null,
        @SerializedName("estimated_value_btc")
        val estimatedValueBtc: String? = null,
        @SerializedName("estimated_value_idr")
        val estimatedValueIdr: String? = null,
        @SerializedName("estimated_value_in_order_idr")
        val estimatedFreezeValueIdr: String? = null,
        @SerializedName("estimated_value_available_idr")
        val estimatedAvailableValueIdr: String? = null,
        @SerializedName("require_memo")
        val requireMemo: Boolean? = null,
        @SerializedName("memo_name")
        val memoName: String? = null,
        @SerializedName("pair_percent")
        val pairPercent: List<AssetTradeModel>? = null,
        @SerializedName("group_network")
        val groupNetwork: List<GroupNetworkModel>? = null,
        @SerializedName("henesis_status")
        val henesisStatus: StatusModel? = null,
        @SerializedName("popup_notice")
        val popupNotice: PopupNotice? = null,
        @SerializedName("is_lite")
        val isLite: Boolean? = null,
        @SerializedName("asset_idr")
        val assetIdr: AssetIdr? = null,
        @SerializedName("disable_deposit")
        val disabledDeposit: Boolean? = null,
        @SerializedName("disable_withdraw")
        val disabledWithdraw: Boolean? = null
) {
    /** The coin's unit and its available amount, under the names the withdraw form reads them by. */
    val symbol: String? get() = unit
    val balance: String? get() = available
}
