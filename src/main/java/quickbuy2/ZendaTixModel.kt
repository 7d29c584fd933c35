/*
 * Fee breakdown Gson reads from market_fee_list; each fee is a nullable string, null when its key
 * is absent.
 */
package quickbuy2

import com.google.gson.annotations.SerializedName

/**
 * Maker fees and other_fee are private, so only tax, cfx and taker trading fees are readable
 * outside.
 */
data class ZendaTixModel(
    @SerializedName("maker_fee_buy")
    private val makerFeeBuy: String? = null,
    @SerializedName("taker_fee_buy")
    private val takerFeeBuy: String? = null,
    @SerializedName("tax_fee")
    val taxFee: String? = null,
    @SerializedName("cfx_fee")
    val cfxFee: String? = null,
    @SerializedName("maker_trading_fee")
    private val makerTradingFee: String? = null,
    @SerializedName("taker_trading_fee")
    val takerTradingFee: String? = null,
    @SerializedName("other_fee")
    private val otherFee: String? = null
) {
    /* The fees in the call form the quick-buy confirmation reads them by. */
    @JvmName("taxFeeOf")
    fun getTaxFee(): String? = taxFee

    /**
     * JvmName avoids a clash with the getter that val cfxFee already compiles to.
     */
    @JvmName("cfxFeeOf")
    fun getCfxFee(): String? = cfxFee

    @JvmName("takerTradingFeeOf")
    fun getTakerTradingFee(): String? = takerTradingFee
}
