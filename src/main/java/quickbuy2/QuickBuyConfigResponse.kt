package quickbuy2

import app.guide.AssetModel
import app.guide.OtherGuideModel
import com.google.gson.annotations.SerializedName

//
// Quick Buy - Config response
//
data class QuickBuyConfigResponse(
    @SerializedName("asset_name")
    val assetName: String?,

    @SerializedName("asset_symbol")
    val assetSymbol: String?,

    @SerializedName("asset_lottie")
    val assetLottie: String?,

    @SerializedName("asset_icon")
    val assetIcon: AssetModel,

    @SerializedName("is_maintenance")
    val isMaintenance: String?,

    @SerializedName("other_guide")
    val otherGuides: List<OtherGuideModel>?,

    @SerializedName("payment_channels")
    val paymentChannels: List<PaymentChannelModel>?,

    @SerializedName("auto_input_list")
    val autoInputList: List<String>?,

    @SerializedName("maximum_buy")
    val maximumBuy: Int?,

    @SerializedName("minimum_buy")
    val minimumBuy: Int?,

    @SerializedName("maximum_asset_buy")
    val maximumAssetBuy: Int?,

    @SerializedName("minimum_asset_buy")
    val minimumAssetBuy: Int?,

    @SerializedName("market_fee_list")
    val zendaTixList: ZendaTixModel?,

    @SerializedName("tnc")
    val tnc: String?,

    @SerializedName("confirmation_notes")
    val confirmationNotes: String?,

    @SerializedName("faq")
    val faq: QuickBuyFaqModel?,

    @SerializedName("notes")
    val notes: String?,

    @SerializedName("est_transaction_notes")
    val estTransactionNotes: String?
) {
    /** [zendaTixList] (the market fees) in the call form the quick-buy confirmation reads it by. */
    @JvmName("zendaTixListOf")
    fun getZendaTixList(): ZendaTixModel? = zendaTixList
}
