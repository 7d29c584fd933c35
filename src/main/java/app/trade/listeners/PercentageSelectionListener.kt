/*
 * Fills an order field from a chosen percentage of a balance. For a Buy it sets the total to that
 * share of available; for a Sell it sets the amount to that share of assetBalance. It runs only
 * when SignInRepository.isSignInRequired() returns true. Any exception is printed and swallowed,
 * so the fields keep their old text.
 */
package app.trade.listeners

import ui.binding3.TradeNewBinding
import app.util.SharedHelpers
import id.co.alrozo.core.core_common.shared_component.trade.PercentageComponent
import id.co.alrozo.feature.trade.pro.ui.top.left.TradeNewComponent
import java.math.BigDecimal
import java.math.RoundingMode
import app.signin.SignInRepository

class PercentageSelectionListener(private val component: TradeNewComponent) : PercentageComponent.PercentageSelectionListener {
    override fun onPercentageSelected(percentage: Int) {
        component.isPercentageSelected = true
        // The percentage becomes a fraction, e.g. 25 becomes 0.25.
        component.currentPercentage = percentage.toDouble() / 100
        try {
            if (SignInRepository.isSignInRequired()) {
                component.watcherSuppressed = false
                if (component.side == "Buy") {
                    // BigDecimal(String) throws on a blank or non-numeric available, and the catch
                    // below absorbs it.
                    val bal = BigDecimal(component.available)
                    val result = bal.multiply(BigDecimal.valueOf(component.currentPercentage))
                    val isIdrPair = component.pairCode.endsWith("_idr")
                    // Pairs ending in _idr keep no decimals and are cut down, not rounded: 1001
                    // available at 25% is 250.25, which becomes 250.
                    val scale = if (!isIdrPair) component.amountScale else 0
                    val text = if (component.isIdrSubPricingEnabled) result.setScale(scale, RoundingMode.DOWN).toString()
                        else SharedHelpers.formatPrice(result.setScale(scale, RoundingMode.DOWN).toString(), component.pairCode, isIdrPair)
                    (component.binding as TradeNewBinding).etTotal.requestFocus()
                    (component.binding as TradeNewBinding).etTotal.setText(text)
                } else if (component.side == "Sell") {
                    val amt = BigDecimal(component.assetBalance)
                    val result = amt.multiply(BigDecimal.valueOf(component.currentPercentage))
                    // A negative scale means none is known, so 8 decimals are used
                    val scale = if (component.isIdrSubPricingEnabled) 0
                        else if (component.priceScale <= -1) 8 else component.priceScale
                    val cleaned = SharedHelpers.scaleDecimals(result.toString(), scale, true)
                    val txt = if (cleaned.toDouble().isInfinite() || cleaned.toDouble().isNaN()) "0" else cleaned
                    (component.binding as TradeNewBinding).etAmount.requestFocus()
                    (component.binding as TradeNewBinding).etAmount.setText(txt)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
