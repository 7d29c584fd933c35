/*
 * Supplies the input callback for the etAmount field of a TradeBinding, reporting
 * amountWatcherFlag and detaching the watcher held in amountWatcher during an edit until
 * setCursorPosition reattaches it. finishEdit calls TradeComponent.updateTotal when price and
 * amount are filled, then only clears isUpdatingPercentage, without touching a percentage value or
 * the bar.
 */
package id.co.alrozo.feature.trade.pro.ui.top.left

import android.text.TextUtils
import android.text.TextWatcher
import app.trade.click.AmountTextWatcher
import ui.binding3.TradeBinding

class PrimaryFieldBinder(
    val tradeComponent: TradeComponent
) : AmountTextWatcher.AmountInputCallback {

    /**
     * A fixed 0, where the other binders read a scale from their component.
     */
    override fun getMaxDecimals(): Int = 0

    override fun getFlag(): String = tradeComponent.amountWatcherFlag

    /**
     * A failed setSelection is swallowed so the watcher is still reattached.
     */
    override fun setCursorPosition(position: Int) {
        try {
            (tradeComponent.binding!! as TradeBinding).etAmount.setSelection(position)
        } catch (e: Exception) {
            // Ignore
        }
        (tradeComponent.binding!! as TradeBinding).etAmount
            .addTextChangedListener(tradeComponent.amountWatcher.value as TextWatcher)
    }

    override fun beginEdit() {
        (tradeComponent.binding!! as TradeBinding).etAmount
            .removeTextChangedListener(tradeComponent.amountWatcher.value as TextWatcher)
    }

    override fun finishEdit() {
        val b = tradeComponent.binding!! as TradeBinding
        if (!TextUtils.isEmpty(b.etPrice.getText().toString())) {
            if (!TextUtils.isEmpty(b.etAmount.getText().toString())) {
                val baseCurrency =
                    tradeComponent.baseCurrency
                val side =
                    tradeComponent.side
                // Outside idr Buy, an amount of 0 or unparsable text skips updateTotal, e.g. "0"
                // skips and "2" updates; an idr Buy updates for any nonempty amount.
                if (!("idr" == baseCurrency && "Buy" == side)) {
                    try {
                        if (b.etAmount.getText().toString().toDouble() != 0.0) {
                            TradeComponent.updateTotal(tradeComponent)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    TradeComponent.updateTotal(tradeComponent)
                }
            }
        }
        if (tradeComponent.isUpdatingPercentage) {
            tradeComponent.isUpdatingPercentage = false
        }
    }
}
