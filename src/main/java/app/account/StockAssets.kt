/*
 * Describes one held stock position as parsed by Gson: symbol, name, quantity, icon, prices and
 * profit or loss figures. All of these are nullable strings except the nested icon object.
 * Instances compare field by field, which lets AccountInfoResponse compare its asset lists element
 * by element.
 */
package app.account

import com.google.gson.annotations.SerializedName

class StockAssets {
    @SerializedName("symbol")
    val symbol: String? = null

    @SerializedName("name")
    val name: String? = null

    @SerializedName("qty")
    val qty: String? = null

    /**
     * Nested object whose own equals and hashCode decide how the icon takes part in this class's
     * comparison.
     */
    @SerializedName("icon")
    val icon: IconImgResponse? = null

    @SerializedName("avg_entry_price")
    val avgEntryPrice: String? = null

    @SerializedName("market_value")
    val marketValue: String? = null

    @SerializedName("unrealized_pl")
    val unrealizedPl: String? = null

    /**
     * Read from unrealized_plpc and stored exactly as given, with no parsing or scaling.
     */
    @SerializedName("unrealized_plpc")
    val unrealizedPlPc: String? = null

    @SerializedName("lastday_price")
    val lastdayPrice: String? = null

    @SerializedName("current_price")
    val currentPrice: String? = null

    @SerializedName("change_today")
    val changeToday: String? = null

    override fun toString(): String {
        return "StockAssets(symbol=$symbol, name=$name, qty=$qty, icon=$icon, avgEntryPrice=$avgEntryPrice, marketValue=$marketValue, unrealizedPl=$unrealizedPl, unrealizedPlPc=$unrealizedPlPc, lastdayPrice=$lastdayPrice, currentPrice=$currentPrice, changeToday=$changeToday)"
    }

    /**
     * Checks eleven fields in declaration order and stops at the first difference. Numbers compare
     * as text, so a qty of "10" and one of "10.0" are unequal.
     */
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is StockAssets -> return false
        }

        if (symbol != other.symbol) {
            return false
        }

        if (name != other.name) {
            return false
        }

        if (qty != other.qty) {
            return false
        }

        if (icon != other.icon) {
            return false
        }

        if (avgEntryPrice != other.avgEntryPrice) {
            return false
        }

        if (marketValue != other.marketValue) {
            return false
        }

        if (unrealizedPl != other.unrealizedPl) {
            return false
        }

        if (unrealizedPlPc != other.unrealizedPlPc) {
            return false
        }

        if (lastdayPrice != other.lastdayPrice) {
            return false
        }

        if (currentPrice != other.currentPrice) {
            return false
        }

        if (changeToday != other.changeToday) {
            return false
        }

        return true
    }

    /**
     * Folds the eleven field hashes with multiplier 31, null counting as 0, in the same order as
     * equals; keep both in step when adding a field.
     */
    override fun hashCode(): Int {
        var result = symbol?.hashCode() ?: 0
        result = (31 * result) + (name?.hashCode() ?: 0)
        result = (31 * result) + (qty?.hashCode() ?: 0)
        result = (31 * result) + (icon?.hashCode() ?: 0)
        result = (31 * result) + (avgEntryPrice?.hashCode() ?: 0)
        result = (31 * result) + (marketValue?.hashCode() ?: 0)
        result = (31 * result) + (unrealizedPl?.hashCode() ?: 0)
        result = (31 * result) + (unrealizedPlPc?.hashCode() ?: 0)
        result = (31 * result) + (lastdayPrice?.hashCode() ?: 0)
        result = (31 * result) + (currentPrice?.hashCode() ?: 0)
        result = (31 * result) + (changeToday?.hashCode() ?: 0)
        return result
    }
}
