package quickbuy2

import app.guide.AssetModel
import app.guide.OtherGuideModel
import jc.b_2

//
// Quick Buy - Config response
//
data class QuickBuyConfigResponse(
    @b_2("asset_name")
    val assetName: String?,

    @b_2("asset_symbol")
    val assetSymbol: String?,

    @b_2("asset_lottie")
    val assetLottie: String?,

    @b_2("asset_icon")
    val assetIcon: AssetModel,

    @b_2("is_maintenance")
    val isMaintenance: String?,

    @b_2("other_guide")
    val otherGuides: List<OtherGuideModel>?,

    @b_2("payment_channels")
    val paymentChannels: List<PaymentChannelModel>?,

    @b_2("auto_input_list")
    val autoInputList: List<String>?,

    @b_2("maximum_buy")
    val maximumBuy: Int?,

    @b_2("minimum_buy")
    val minimumBuy: Int?,

    @b_2("maximum_asset_buy")
    val maximumAssetBuy: Int?,

    @b_2("minimum_asset_buy")
    val minimumAssetBuy: Int?,

    @b_2("market_fee_list")
    val zendaTixList: ZendaTixModel?,

    @b_2("tnc")
    val tnc: String?,

    @b_2("confirmation_notes")
    val confirmationNotes: String?,

    @b_2("faq")
    val faq: QuickBuyFaqModel?,

    @b_2("notes")
    val notes: String?,

    @b_2("est_transaction_notes")
    val estTransactionNotes: String?
) {
    /** [zendaTixList] (the market fees) in the call form the quick-buy confirmation reads it by. */
    @JvmName("zendaTixListOf")
    fun getZendaTixList(): ZendaTixModel? = zendaTixList
}
