package id.co.alrozo.usstock.trade.ui.market

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * sideName holds the string each subclass passes up from its own single field.
 */
sealed class MarketOrderType(val sideName: String) : Parcelable {
    /** The side under the name the order requests read it by ("buy" / "sell"). */
    val name: String get() = sideName

    @Parcelize
    data class Buy(val buy: String) : MarketOrderType(buy)

    @Parcelize
    data class Sell(val sell: String) : MarketOrderType(sell)
}
