/*
 * Recomputes the order total from the price and amount fields and writes it back to the total
 * field, as a suspend function whose UI writes run on Dispatchers.Main. run zeroes the component's
 * totalIdr, amountCoin and buyPrice, then reads the amount. For an idr base that is not
 * integer-only, the amount goes through SharedHelpers.parseAmount. It turns the taker fee into a
 * fraction and passes everything to TradeCalculator.calculateTotal. The component's fields are
 * updated before the switch to the main dispatcher. Any exception along the way shows a toast
 * instead, and both paths re-enable the submit button.
 */
package app.trade.listeners

import android.widget.Toast
import calc.TradeCalculator
import id.co.alrozo.feature.trade.pro.ui.top.left.TradeNewComponent
import java.math.BigDecimal
import ui.binding3.TradeNewBinding
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class AmountChangeCoroutine (private val component: TradeNewComponent){
    suspend fun run() {
        try {
            // Zeroed first so that, if a later step throws, the component holds "0" rather than
            // values from the previous input.
            component.totalIdr = "0"
            component.amountCoin = "0"
            component.buyPrice = "0"
            val price = (component.binding as TradeNewBinding).priceField.text.toString()
            var coin: String?
            if (component.baseCurrency == "idr") {
                if (component.integerOnly) {
                    coin = (component.binding as TradeNewBinding).amountField.text.toString()
                } else {
                    coin = app.util.SharedHelpers.parseAmount((component.binding as TradeNewBinding).amountField.text.toString())
                        .toString()
                }
            } else {
                coin = (component.binding as TradeNewBinding).amountField.text.toString()
            }

            component.buyPrice = coin
            val taker = component.takerFee
            // Percent to fraction, e.g. a taker fee of "0.3" gives "0.003"; non-numeric fee text
            // makes BigDecimal throw, which lands in the catch.
            val percent = BigDecimal(taker).divide(BigDecimal(100)).toPlainString()
            val percentFee = TradeCalculator.calculatePercent(percent, "", false)
            val value = TradeCalculator.calculateTotal(price, component.buyPrice, component.pairCode, percentFee, component.side == "Buy", component.amountScale)


            var totalIdr: String?
            if (component.baseCurrency == "idr") {
                totalIdr = app.util.SharedHelpers.parseAmount(value).toString()
            }else{
                totalIdr = value
            }
            component.totalIdr = totalIdr
            component.amountCoin = (component.binding as TradeNewBinding).priceField.text.toString()

            withContext(Dispatchers.Main){
                // The total's watcher is off while it is written, so the total does not work the amount out again.
                (component.binding as TradeNewBinding).totalField.removeTextChangedListener(component.totalWatcher)
                (component.binding as TradeNewBinding).totalField.setText(value)
                (component.binding as TradeNewBinding).totalField.addTextChangedListener(component.totalWatcher)
                (component.binding as TradeNewBinding).submitButton.isEnabled = true
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main){
                Toast.makeText(component.context, "please input valid amount", Toast.LENGTH_SHORT).show()
                (component.binding as TradeNewBinding).submitButton.isEnabled = true
            }
        }
    }
}
