/*
 * Describes one selectable market as the server reports it. It holds names, fees, price scale and
 * rounding, last price and change figures, several balances, minimum trade sizes, feature flags
 * and a nested notice status. Every value, numeric ones included, is kept as a nullable String, so
 * callers must null-check and parse before doing arithmetic.
 */
package trade2

import com.google.gson.annotations.SerializedName

/**
 * All properties are mutable and defaulted, which gives a no-argument constructor, so a key
 * missing from the JSON leaves its property null. The exception is fee, which defaults to the
 * string "0.0". The flags are nullable Boolean, so an absent key yields null, not false, and a
 * check like isMarketDisabled == true treats null and false alike. Some Kotlin names differ from
 * their keys, for example pricescale maps to priceScale and is_stop_enabled to isStopOrderEnabled.
 * Renaming a property leaves parsing unchanged, while editing a SerializedName value changes which
 * key is read. Unlike the nested message, marketNoticeStatus defaults to null.
 */
data class SelectedCoin(@SerializedName("name")
                        var name: String? = null,
                        @SerializedName("base_currency")
                        var baseCurrency: String? = null,
                        @SerializedName("fee")
                        var fee: String? = "0.0",
                        @SerializedName("taker_fee_buy")
                        var takerFeeBuy: String? = null,
                        @SerializedName("taker_fee_sell")
                        var takerFeeSell: String? = null,
                        @SerializedName("markup_price")
                        var markupPrice: String? = null,
                        @SerializedName("coin")
                        var coin: String? = null,
                        @SerializedName("coin_desc")
                        var coinDesc: String? = null,
                        @SerializedName("pricescale")
                        var priceScale: String? = null,
                        @SerializedName("price_round")
                        var priceRound: String? = null,
                        @SerializedName("last_price")
                        var lastPrice: String? = null,
                        @SerializedName("balance")
                        var balance: String? = null,
                        @SerializedName("balance_idr")
                        var balanceIdr: String? = null,
                        @SerializedName("balance_btc")
                        var balanceBtc: String? = null,
                        @SerializedName("asset_balance")
                        var assetBalance: String? = null,
                        @SerializedName("market_balance")
                        var marketBalance: String? = null,
                        @SerializedName("change")
                        var change: String? = null,
                        @SerializedName("change_percent")
                        var changePercent: String? = null,
                        @SerializedName("is_stop_enabled")
                        var isStopOrderEnabled: Boolean? = null,
                        @SerializedName("is_market_disabled")
                        var isMarketDisabled: Boolean? = null,
                        @SerializedName("minimum_amount_sell_coin")
                        var minimumAmountSellCoin: String? = null,
                        @SerializedName("minimum_amount_buy_coin")
                        var minimumAmountBuyCoin: String? = null,
                        @SerializedName("minimum_trade_base_currency")
                        var minimumTradeBaseCurrency: String? = null,
                        @SerializedName("market_notice_status")
                        var marketNoticeStatus: MarketNoticeStatusModel? = null,
                        @SerializedName("url_logo")
                        var urlLogo: String? = null,
                        @SerializedName("display_name")
                        var displayName: String? = null,
                        @SerializedName("enable_stop_limit")
                        var isEnableStopLimit: Boolean? = null)
