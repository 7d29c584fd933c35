/*
 * Supplies the input callback for the etPrice field of a TradeNewBinding, with amountScale as the
 * decimal limit and amountWatcherFlag as the flag, detaching priceWatcher in beginEdit until
 * setCursorPosition reattaches it. finishEdit calls toggleStopLimit and sets inputChanged once
 * price and amount are both nonempty, then resets the percentage state unless isUpdatingPercentage
 * is set.
 */
package id.co.alrozo.feature.trade.pro.ui.top.left

import android.text.TextUtils
import ui.binding3.TradeNewBinding
import app.trade.click.AmountTextWatcher

class FeeFieldBinder(
    val tradeNewComponent: TradeNewComponent
) : AmountTextWatcher.AmountInputCallback {

    override fun getMaxDecimals(): Int {
        return tradeNewComponent.amountScale
    }

    override fun getFlag(): String = tradeNewComponent.amountWatcherFlag

    /**
     * A failed setSelection is swallowed so priceWatcher is still reattached.
     */
    override fun setCursorPosition(position: Int) {
        try {
            (tradeNewComponent.binding!! as TradeNewBinding).etPrice.setSelection(position)
        } catch (e: Exception) {
            // Ignore
        }
        (tradeNewComponent.binding!! as TradeNewBinding).etPrice
            .addTextChangedListener(tradeNewComponent.priceWatcher)
    }

    override fun beginEdit() {
        (tradeNewComponent.binding!! as TradeNewBinding).etPrice
            .removeTextChangedListener(tradeNewComponent.priceWatcher)
    }

    override fun finishEdit() {
        val b = tradeNewComponent.binding!! as TradeNewBinding
        // There is no zero check here: a price of "5" with an amount of "0" still reaches
        // toggleStopLimit.
        if (!TextUtils.isEmpty(b.etPrice.getText().toString())) {
            if (!TextUtils.isEmpty(b.etAmount.getText().toString())) {
                TradeNewComponent.toggleStopLimit(tradeNewComponent)
                tradeNewComponent.inputChanged = true
            }
        }
        if (!tradeNewComponent.isUpdatingPercentage) {
            tradeNewComponent.percentage = 0.0
            b.pSellBuy.clearSelection() // the percentage bar (percentageSelector)
        } else {
            tradeNewComponent.isUpdatingPercentage = false
        }
    }
}
