package app.settings2

import java.io.Serializable
import jc.b_2

/**
 * Each of the four maker/taker, buy/sell groups has a headline value plus trading fee, tax and
 * clearing fee. All are nullable strings, and nothing here checks that they agree.
 */
data class ZendaTixV2(

  @b_2("title") val title: String? = null,
  @b_2("desc") val desc: String? = null,

  @b_2("maker_buy") val makerBuy: String? = null,
  @b_2("maker_trading_fee_buy") val makerTradingFeeBuy: String? = null,
  @b_2("maker_tax_buy") val makerTaxBuy: String? = null,
  @b_2("maker_clearing_fee_buy") val makerClearingFeeBuy: String? = null,

  @b_2("taker_buy") val takerBuy: String? = null,
  @b_2("taker_trading_fee_buy") val takerTradingFeeBuy: String? = null,
  @b_2("taker_tax_buy") val takerTaxBuy: String? = null,
  @b_2("taker_clearing_fee_buy") val takerClearingFeeBuy: String? = null,

  @b_2("maker_sell") val makerSell: String? = null,
  @b_2("maker_trading_fee_sell") val makerTradingFeeSell: String? = null,
  @b_2("maker_tax_sell") val makerTaxSell: String? = null,
  @b_2("maker_clearing_fee_sell") val makerClearingFeeSell: String? = null,

  @b_2("taker_sell") val takerSell: String? = null,
  @b_2("taker_trading_fee_sell") val takerTradingFeeSell: String? = null,
  @b_2("taker_tax_sell") val takerTaxSell: String? = null,
  @b_2("taker_clearing_fee_sell") val takerClearingFeeSell: String? = null

) : Serializable
