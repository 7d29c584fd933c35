/*
 * Estimates an amount's rupiah value from the cached usdt_idr last price and shows it on the
 * add-alarm screen. run does the multiplication on whatever dispatcher invokes it, then switches
 * to Dispatchers.Main, where ShowEstimationInIdr formats the number, writes it into
 * tvEstPriceInIDR and makes that view visible.
 */
package app.alarm.listeners

import android.view.View
import id.co.alrozo.feature.alarm.price.alarm.ui.add_bradaro.AddBradaRoActivity
import id.co.alrozo.price_alarm.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.market4.MarketCache
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class FetchEstimationInIdr(
    private val amount: String,
    private val activity: AddBradaRoActivity
) : suspend (CoroutineScope) -> Unit {
    /** As the block the add-alarm screen launches on Dispatchers.Default. */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val market = MarketCache.marketData.value
        val list = market?.marketList.orEmpty()
        val usdtIdr = list.find { it.id == "usdt_idr" }
        // If there is no cached market data or no usdt_idr entry, the rate falls back to "0", so
        // estimation becomes 0.0 and show writes "0".
        val rate = usdtIdr?.lastPrice ?: "0"
        val estimation = amount.toDouble() * rate.toDouble()
        // View writes must happen on the main thread, hence the switch.
        withContext(Dispatchers.Main) {
            ShowEstimationInIdr(
                activity = activity,
                estimation = estimation
            ).show()
        }
    }

    class ShowEstimationInIdr(
        private val activity: AddBradaRoActivity,
        private val estimation: Double
    ) {
        fun show() {
            activity.binding.tvEstPriceInIDR.let { tv ->
                val estimation = estimation
                val result = if (estimation == 0.0) "0" else {
                    val text = estimation.toString()
                    // Any parse or format exception yields "0".
                    val value = try {
                        // Values above 1 keep two fraction digits and values up to 1 keep five.
                        // For example, 1234567.891 prints as 1.234.567,89, with '.' grouping, ','
                        // decimals and truncation from RoundingMode.DOWN.
                        val fraction = if (text.toDouble() > 1) 2 else 5
                        val symbol = DecimalFormatSymbols(Locale.US)
                        symbol.groupingSeparator = '.'
                        symbol.decimalSeparator = ','
                        val fd = "#." + ("#".repeat(fraction))
                        val df = DecimalFormat("#,###,##$fd", symbol)
                        df.roundingMode = RoundingMode.DOWN
                        df.format(
                            text.toBigDecimal()
                        )
                    } catch (t: Exception) {
                        "0"
                    }
                    value
                }

                tv.text = activity.resources.getString(R.string.add_price_alarm_est_in_idr, result)
                tv.visibility = View.VISIBLE
            }
        }
    }

}
