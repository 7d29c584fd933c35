/*
 * Supplies the input callback for the etPrice field of a TradeBinding, taking its decimal limit
 * from maxInputLength and its flag from priceWatcherFlag, and detaching the watcher in
 * priceWatcher during an edit until setCursorPosition reattaches it. finishEdit calls
 * TradeComponent.updateTotal whenever price and amount are both nonempty, with no zero check and
 * no percentage handling.
 */
package id.co.alrozo.feature.trade.pro.ui.top.left

import android.text.TextUtils
import android.text.TextWatcher
import app.trade.click.AmountTextWatcher
import ui.binding3.TradeBinding

class SecondaryFieldBinder(
    val tradeComponent: TradeComponent
) : AmountTextWatcher.AmountInputCallback {

    override fun getMaxDecimals(): Int {
        return tradeComponent.maxInputLength
    }

    override fun getFlag(): String = tradeComponent.priceWatcherFlag

    /**
     * A failed setSelection is swallowed so the watcher is still reattached.
     */
    override fun setCursorPosition(position: Int) {
        try {
            (tradeComponent.binding!! as TradeBinding).etPrice.setSelection(position)
        } catch (e: Exception) {
            // Ignore
        }
        (tradeComponent.binding!! as TradeBinding).etPrice
            .addTextChangedListener(tradeComponent.priceWatcher.value as TextWatcher)
    }

    override fun beginEdit() {
        (tradeComponent.binding!! as TradeBinding).etPrice
            .removeTextChangedListener(tradeComponent.priceWatcher.value as TextWatcher)
    }

    override fun finishEdit() {
        val b = tradeComponent.binding!! as TradeBinding
        if (!TextUtils.isEmpty(b.etPrice.getText().toString())) {
            if (!TextUtils.isEmpty(b.etAmount.getText().toString())) {
                TradeComponent.updateTotal(tradeComponent)
            }
        }
    }
}
