package trade2

import jc.b_2

/**
 * Every numeric value, including fees, prices, balances, scale, rounding and minimums, is held as
 * a string and must be parsed by callers. Fee is the only field with a non-null default ("0.0");
 * everything else starts null. The Boolean flags are nullable, so an unset flag is distinct from
 * false. marketNoticeStatus defaults to null, unlike the nested notice message, which defaults to
 * an empty model. All fields are mutable vars.
 */
data class SelectedCoin(@b_2("name")
                        var name: String? = null,
                        @b_2("base_currency")
                        var baseCurrency: String? = null,
                        @b_2("fee")
                        var fee: String? = "0.0",
                        @b_2("taker_fee_buy")
                        var takerFeeBuy: String? = null,
                        @b_2("taker_fee_sell")
                        var takerFeeSell: String? = null,
                        @b_2("markup_price")
                        var markupPrice: String? = null,
                        @b_2("coin")
                        var coin: String? = null,
                        @b_2("coin_desc")
                        var coinDesc: String? = null,
                        @b_2("pricescale")
                        var priceScale: String? = null,
                        @b_2("price_round")
                        var priceRound: String? = null,
                        @b_2("last_price")
                        var lastPrice: String? = null,
                        @b_2("balance")
                        var balance: String? = null,
                        @b_2("balance_idr")
                        var balanceIdr: String? = null,
                        @b_2("balance_btc")
                        var balanceBtc: String? = null,
                        @b_2("asset_balance")
                        var assetBalance: String? = null,
                        @b_2("market_balance")
                        var marketBalance: String? = null,
                        @b_2("change")
                        var change: String? = null,
                        @b_2("change_percent")
                        var changePercent: String? = null,
                        @b_2("is_stop_enabled")
                        var isStopOrderEnabled: Boolean? = null,
                        @b_2("is_market_disabled")
                        var isMarketDisabled: Boolean? = null,
                        @b_2("minimum_amount_sell_coin")
                        var minimumAmountSellCoin: String? = null,
                        @b_2("minimum_amount_buy_coin")
                        var minimumAmountBuyCoin: String? = null,
                        @b_2("minimum_trade_base_currency")
                        var minimumTradeBaseCurrency: String? = null,
                        @b_2("market_notice_status")
                        var marketNoticeStatus: MarketNoticeStatusModel? = null,
                        @b_2("url_logo")
                        var urlLogo: String? = null,
                        @b_2("display_name")
                        var displayName: String? = null,
                        @b_2("enable_stop_limit")
                        var isEnableStopLimit: Boolean? = null)
