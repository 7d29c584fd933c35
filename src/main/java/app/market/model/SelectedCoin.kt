/*
 * Holds one market's trading details as read from JSON by the SerializedName keys: names, fees,
 * balances, price scale and the flags that gate stop, market and minimum-purchase trading. Most
 * values are nullable Strings, so callers parse numbers themselves and must handle null. Read-only
 * aliases expose some fields under second names without storing anything, and three reset methods
 * write display placeholders into fields. equals, hashCode and toString all cover the same 28
 * stored fields, so every stored field counts toward identity.
 */
package app.market.model

import com.google.gson.annotations.SerializedName

class SelectedCoin {

    @SerializedName("name")
    var name: String? = null

    @SerializedName("base_currency")
    var baseCurrency: String? = null

    /**
     * Starts as "0.0", as do the two maker fees below, while the taker fees start null; a reply
     * without these keys keeps those starting values.
     */
    @SerializedName("fee")
    var fee: String? = "0.0"

    @SerializedName("taker_fee_buy")
    var takerFeeBuy: String? = null

    @SerializedName("taker_fee_sell")
    var takerFeeSell: String? = null

    @SerializedName("maker_fee_buy")
    var makerFeeBuy: String? = "0.0"

    @SerializedName("maker_fee_sell")
    var makerFeeSell: String? = "0.0"

    @SerializedName("coin")
    var coin: String? = null

    @SerializedName("coin_desc")
    var coinDesc: String? = null

    @SerializedName("pricescale")
    var priceScale: String? = null

    @SerializedName("price_round")
    var priceRound: String? = null

    @SerializedName("last_price")
    var lastPrice: String? = null

    @SerializedName("balance")
    var balance: String? = null

    @SerializedName("balance_idr")
    var balanceIdr: String? = null

    @SerializedName("balance_btc")
    var balanceBtc: String? = null

    @SerializedName("asset_balance")
    var assetBalance: String? = null

    @SerializedName("market_balance")
    var marketBalance: String? = null

    @SerializedName("change_percent")
    var changePercent: String? = null

    /**
     * Nullable, so null here means the key was missing or null, which callers must tell apart from
     * false.
     */
    @SerializedName("is_stop_enabled")
    var isStopOrderEnabled: Boolean? = null

    @SerializedName("is_market_disabled")
    var isMarketDisabled: Boolean? = null

    @SerializedName("minimum_amount_sell_coin")
    var minimumAmountSellCoin: String? = null

    @SerializedName("market_notice_status")
    var marketNoticeStatus: MarketNoticeStatus? = null

    /**
     * Non-nullable and false by default, so a reply that omits the key reads as not under
     * maintenance.
     */
    @SerializedName("is_trade_maintenance")
    var isTradeMaintenance: Boolean = false

    @SerializedName("enable_stop_limit")
    var isEnableStopLimit: Boolean? = null

    @SerializedName("market_info_all")
    var marketInfo: String? = null

    /**
     * A String, not a Boolean, so code that tests it must compare text; see liteSuggested.
     */
    @SerializedName("is_minimum_purchase")
    var minimumPurchaseEnable: String? = null

    @SerializedName("minimum_purchase")
    var minimumPurchase: String? = null

    @SerializedName("minimum_trade_base_currency")
    var minimumTradeBaseCurrency: String? = null

    /* The same values under the names the pro trade form reads them by (TradeNewComponent). */
    val pairId: String? get() = name
    val coinSymbol: String? get() = coinDesc
    val coinBalance: String? get() = balance
    /**
     * Aliases balanceIdr, not assetBalance or marketBalance, so the form's base balance is
     * whatever arrives under "balance_idr".
     */
    val baseBalance: String? get() = balanceIdr
    val tickSize: String? get() = priceScale
    val buyTakerFee: String? get() = takerFeeBuy
    val sellTakerFee: String? get() = takerFeeSell
    val buyMakerFee: String? get() = makerFeeBuy
    val sellMakerFee: String? get() = makerFeeSell
    /**
     * Non-null because isTradeMaintenance is, unlike the nullable stopLimitSupported below.
     */
    val isUnderMaintenance: Boolean get() = isTradeMaintenance
    val stopLimitSupported: Boolean? get() = isEnableStopLimit
    /**
     * The minimum-purchase switch ("true"/"false") and amount under the names the pro order form reads
     * them by: a total under the minimum there offers the lite mode instead of placing the order.
     */
    val liteSuggested: String? get() = minimumPurchaseEnable
    val liteMinimum: String? get() = minimumPurchase

    /**
     * Writes the "-" placeholder; since equals and hashCode include baseCurrency, a reset instance
     * no longer equals one that still holds the received value.
     */
    fun resetBaseCurrency() {
        baseCurrency = "-"
    }
    fun resetCoinDesc() {
        coinDesc = "-"
    }
    /**
     * Writes "0", not the "0.0" that the fee defaults use; as strings these differ, so equals
     * treats a reset price of "0" and a received "0.0" as unequal.
     */
    fun resetLastPrice() {
        lastPrice = "0"
    }

    /**
     * Compares all 28 stored fields with ==, which on these nullable types treats two nulls as
     * equal; the aliases add nothing since they only read those fields. Numbers are compared as
     * text, so "1.50" against "1.5" makes two instances unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectedCoin) return false

        if (name != other.name) return false
        if (baseCurrency != other.baseCurrency) return false
        if (fee != other.fee) return false
        if (takerFeeBuy != other.takerFeeBuy) return false
        if (takerFeeSell != other.takerFeeSell) return false
        if (makerFeeBuy != other.makerFeeBuy) return false
        if (makerFeeSell != other.makerFeeSell) return false
        if (coin != other.coin) return false
        if (coinDesc != other.coinDesc) return false
        if (priceScale != other.priceScale) return false
        if (priceRound != other.priceRound) return false
        if (lastPrice != other.lastPrice) return false
        if (balance != other.balance) return false
        if (balanceIdr != other.balanceIdr) return false
        if (balanceBtc != other.balanceBtc) return false
        if (assetBalance != other.assetBalance) return false
        if (marketBalance != other.marketBalance) return false
        if (changePercent != other.changePercent) return false
        if (isStopOrderEnabled != other.isStopOrderEnabled) return false
        if (isMarketDisabled != other.isMarketDisabled) return false
        if (minimumAmountSellCoin != other.minimumAmountSellCoin) return false
        // Delegates to MarketNoticeStatus's own equals, so this check is only as value-based as
        // that class makes it.
        if (marketNoticeStatus != other.marketNoticeStatus) return false
        if (isTradeMaintenance != other.isTradeMaintenance) return false
        if (isEnableStopLimit != other.isEnableStopLimit) return false
        if (marketInfo != other.marketInfo) return false
        if (minimumPurchaseEnable != other.minimumPurchaseEnable) return false
        if (minimumPurchase != other.minimumPurchase) return false
        if (minimumTradeBaseCurrency != other.minimumTradeBaseCurrency) return false

        return true
    }

    /**
     * Folds the same 28 fields in the same order as equals, multiplying by 31 at each step and
     * adding 0 for null, so equal instances hash alike. All fields are vars, so changing one while
     * the instance sits in a hash set or serves as a map key leaves it under a stale hash.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (baseCurrency?.hashCode() ?: 0)
        result = 31 * result + (fee?.hashCode() ?: 0)
        result = 31 * result + (takerFeeBuy?.hashCode() ?: 0)
        result = 31 * result + (takerFeeSell?.hashCode() ?: 0)
        result = 31 * result + (makerFeeBuy?.hashCode() ?: 0)
        result = 31 * result + (makerFeeSell?.hashCode() ?: 0)
        result = 31 * result + (coin?.hashCode() ?: 0)
        result = 31 * result + (coinDesc?.hashCode() ?: 0)
        result = 31 * result + (priceScale?.hashCode() ?: 0)
        result = 31 * result + (priceRound?.hashCode() ?: 0)
        result = 31 * result + (lastPrice?.hashCode() ?: 0)
        result = 31 * result + (balance?.hashCode() ?: 0)
        result = 31 * result + (balanceIdr?.hashCode() ?: 0)
        result = 31 * result + (balanceBtc?.hashCode() ?: 0)
        result = 31 * result + (assetBalance?.hashCode() ?: 0)
        result = 31 * result + (marketBalance?.hashCode() ?: 0)
        result = 31 * result + (changePercent?.hashCode() ?: 0)
        result = 31 * result + (isStopOrderEnabled?.hashCode() ?: 0)
        result = 31 * result + (isMarketDisabled?.hashCode() ?: 0)
        result = 31 * result + (minimumAmountSellCoin?.hashCode() ?: 0)
        result = 31 * result + (marketNoticeStatus?.hashCode() ?: 0)
        // The non-null Boolean adds 1 for true and 0 for false, where the nullable Booleans use
        // their own hashCode.
        result = 31 * result + (if (isTradeMaintenance) 1 else 0)
        result = 31 * result + (isEnableStopLimit?.hashCode() ?: 0)
        result = 31 * result + (marketInfo?.hashCode() ?: 0)
        result = 31 * result + (minimumPurchaseEnable?.hashCode() ?: 0)
        result = 31 * result + (minimumPurchase?.hashCode() ?: 0)
        result = 31 * result + (minimumTradeBaseCurrency?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every stored field, balances included, so logging an instance writes the balance
     * values to the log.
     */
    override fun toString(): String {
        return "SelectedCoin(name=$name, baseCurrency=$baseCurrency, fee=$fee, takerFeeBuy=$takerFeeBuy, takerFeeSell=$takerFeeSell, makerFeeBuy=$makerFeeBuy, makerFeeSell=$makerFeeSell, coin=$coin, coinDesc=$coinDesc, priceScale=$priceScale, priceRound=$priceRound, lastPrice=$lastPrice, balance=$balance, balanceIdr=$balanceIdr, balanceBtc=$balanceBtc, assetBalance=$assetBalance, marketBalance=$marketBalance, changePercent=$changePercent, isStopOrderEnabled=$isStopOrderEnabled, isMarketDisabled=$isMarketDisabled, minimumAmountSellCoin=$minimumAmountSellCoin, marketNoticeStatus=$marketNoticeStatus, isTradeMaintenance=$isTradeMaintenance, isEnableStopLimit=$isEnableStopLimit, marketInfo=$marketInfo, minimumPurchaseEnable=$minimumPurchaseEnable, minimumPurchase=$minimumPurchase, minimumTradeBaseCurrency=$minimumTradeBaseCurrency)"
    }


}
