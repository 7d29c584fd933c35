package valas

import android.content.Context
import app.market5.CoinLookup

/**
 * The coin decimals the open-order widget formats amounts with, under the names it calls them by:
 * [get_symbol] is the pair's trade precision from the widget's market snapshot
 * (CoinLookup.getOpenOrderLimit, -1 when unknown) and [get_precission] the price decimals
 * (CoinLookup.getCoinPrecision).
 */
@Suppress("FunctionName")
object ValasLib {
    fun get_symbol(context: Context, pairId: String): Int = CoinLookup.getOpenOrderLimit(context, pairId)

    fun get_precission(pairId: String): Int = CoinLookup.getCoinPrecision(pairId)
}
