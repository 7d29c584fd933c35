package app.trade.listeners

import android.widget.Toast
import biometric.BiometricManager
import ui.binding3.TradeNewBinding
import app.util.SharedHelpers
import id.co.alrozo.feature.trade.pro.ui.top.left.TradeNewComponent
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Recomputes the coin amount from the total and price fields. On any exception the fields stay
 * "0", a toast is shown and submit is re-enabled.
 */
suspend fun TradeNewComponent.doTotalChange() {
    try {
        // Reset first, so a failed parse never leaves the previous values in place.
        totalIdr = "0"
        amountCoin = "0"
        buyPrice = "0"

        var t: String = if (baseCurrency == "idr") {
            if (isIdrSubPricingEnabled) (binding as TradeNewBinding).etTotal.text.toString()
            else SharedHelpers.parseAmount((binding as TradeNewBinding).etTotal.text.toString()).toString()
        } else {
            (binding as TradeNewBinding).etTotal.text.toString()
        }
        buyPrice = if (baseCurrency == "idr") {
            if (isIdrSubPricingEnabled) (binding as TradeNewBinding).etPrice.text.toString()
            else SharedHelpers.parseAmount((binding as TradeNewBinding).etPrice.text.toString()).toString()
        } else {
            (binding as TradeNewBinding).etPrice.text.toString()
        }

        // With sub-pricing on, the total read raw above passes through SharedHelpers.parseAmount only here.
        if (isIdrSubPricingEnabled) t = SharedHelpers.parseAmount(t).toString()

        // The taker fee is a percentage, so "0.3" becomes "0.003". A non-numeric fee throws and ends in the
        // toast below.
        val feeRate: String = BigDecimal(takerFee).divide(BigDecimal(100)).toPlainString()
        val buyResult = BiometricManager.calculateAmount(
            t,
            buyPrice,
            BiometricManager.parseDecimal(feeRate,  "", false),
            side == "Buy",
            priceScale,
            amountScale,
            pairCode,
            isIdrSubPricingEnabled,
            true
        )

        val idr = (binding as TradeNewBinding).etTotal.text.toString()
        val idrAfter = SharedHelpers.parseAmount((binding as TradeNewBinding).etTotal.text.toString()).toString()
        totalIdr = idrAfter
        amountCoin = SharedHelpers.truncateAmount(buyResult, pairCode)

        // Views are updated on the main thread
        withContext(Dispatchers.Main) {
            // The amount's watcher is off while it is written, so the amount does not work the total out again.
            (binding as TradeNewBinding).etAmount.removeTextChangedListener(amountWatcher)
            (binding as TradeNewBinding).etAmount.setText(buyResult)
            (binding as TradeNewBinding).etAmount.addTextChangedListener(amountWatcher)
             (binding as TradeNewBinding).btnSubmit.isEnabled = true
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            Toast.makeText(context, "please input valid amount", Toast.LENGTH_SHORT).show()
             (binding as TradeNewBinding).btnSubmit.isEnabled = true
        }
    }
}

/**
 * [doTotalChange] as a launchable block: the pro trade form launches it when the total field
 * changes ([completion] is the launcher's and unused).
 */
class TradeTotalChangeCoroutine(
    private val component: TradeNewComponent,
    private val completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        component.doTotalChange()
    }
}
