package app.status.model

import jc.b_2

/**
 * Every field is nullable and defaults to null, so callers must handle null throughout, including
 * the Boolean flags, where null differs from false. Amounts stay strings. estimatedFreezeValueIdr
 * reads the in_order key.
 */
data class AssetDetailModel(
        @b_2("name")
        val name: String? = null,
        @b_2("unit")
        val unit: String? = null,
        @b_2("address")
        val address: String? = null,
        @b_2("available")
        val available: String? = null,
        @b_2("in_order")
        val inOrder: String? = null,
        @b_2("total")
        val total: String? = null,
        @b_2("estimated_value_btc")
        val estimatedValueBtc: String? = null,
        @b_2("estimated_value_idr")
        val estimatedValueIdr: String? = null,
        @b_2("estimated_value_in_order_idr")
        val estimatedFreezeValueIdr: String? = null,
        @b_2("estimated_value_available_idr")
        val estimatedAvailableValueIdr: String? = null,
        @b_2("require_memo")
        val requireMemo: Boolean? = null,
        @b_2("memo_name")
        val memoName: String? = null,
        @b_2("pair_percent")
        val pairPercent: List<AssetTradeModel>? = null,
        @b_2("group_network")
        val groupNetwork: List<GroupNetworkModel>? = null,
        @b_2("henesis_status")
        val henesisStatus: StatusModel? = null,
        @b_2("popup_notice")
        val popupNotice: PopupNotice? = null,
        @b_2("is_lite")
        val isLite: Boolean? = null,
        @b_2("asset_idr")
        val assetIdr: AssetIdr? = null,
        @b_2("disable_deposit")
        val disabledDeposit: Boolean? = null,
        @b_2("disable_withdraw")
        val disabledWithdraw: Boolean? = null
) {
    /** The coin's unit and its available amount, under the names the withdraw form reads them by. */
    val symbol: String? get() = unit
    val balance: String? get() = available
}
