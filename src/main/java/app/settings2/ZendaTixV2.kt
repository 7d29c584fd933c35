/*
 * A Serializable fee record that Gson fills from JSON, holding a title and a description. For each
 * of maker-buy, taker-buy, maker-sell and taker-sell it has one field named for the side alone and
 * three for its trading fee, tax and clearing fee.
 */
package app.settings2

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class ZendaTixV2(

  @SerializedName("title") val title: String? = null,
  @SerializedName("desc") val desc: String? = null,

  @SerializedName("maker_buy") val makerBuy: String? = null,
  @SerializedName("maker_trading_fee_buy") val makerTradingFeeBuy: String? = null,
  @SerializedName("maker_tax_buy") val makerTaxBuy: String? = null,
  @SerializedName("maker_clearing_fee_buy") val makerClearingFeeBuy: String? = null,

  @SerializedName("taker_buy") val takerBuy: String? = null,
  @SerializedName("taker_trading_fee_buy") val takerTradingFeeBuy: String? = null,
  @SerializedName("taker_tax_buy") val takerTaxBuy: String? = null,
  @SerializedName("taker_clearing_fee_buy") val takerClearingFeeBuy: String? = null,

  @SerializedName("maker_sell") val makerSell: String? = null,
  @SerializedName("maker_trading_fee_sell") val makerTradingFeeSell: String? = null,
  @SerializedName("maker_tax_sell") val makerTaxSell: String? = null,
  @SerializedName("maker_clearing_fee_sell") val makerClearingFeeSell: String? = null,

  @SerializedName("taker_sell") val takerSell: String? = null,
  @SerializedName("taker_trading_fee_sell") val takerTradingFeeSell: String? = null,
  @SerializedName("taker_tax_sell") val takerTaxSell: String? = null,
  @SerializedName("taker_clearing_fee_sell") val takerClearingFeeSell: String? = null

) : Serializable
