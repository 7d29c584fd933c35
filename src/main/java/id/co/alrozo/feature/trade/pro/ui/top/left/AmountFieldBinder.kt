/*
 * Supplies the input callback for the etAmount field of a TradeNewBinding, with priceScale as the
 * decimal limit and priceWatcherFlag as the flag. beginEdit detaches amountWatcher and
 * setCursorPosition reattaches it. finishEdit then calls toggleStopLimit and sets inputChanged
 * when price and amount are filled, clears etTotal once the amount is empty, and resets the
 * percentage state.
 */
package id.co.alrozo.feature.trade.pro.ui.top.left

import android.text.TextUtils
import ui.binding3.TradeNewBinding
import app.trade.click.AmountTextWatcher

class AmountFieldBinder(
    val tradeNewComponent: TradeNewComponent
) : AmountTextWatcher.AmountInputCallback {

    override fun getMaxDecimals(): Int {
        return tradeNewComponent.priceScale
    }

    override fun getFlag(): String = tradeNewComponent.priceWatcherFlag

    /**
     * A failed setSelection is swallowed so amountWatcher is still reattached; this relies on
     * beginEdit having removed it, since adding the same TextWatcher again registers it twice.
     */
    override fun setCursorPosition(position: Int) {
        try {
            (tradeNewComponent.binding!! as TradeNewBinding).etAmount.setSelection(position)
        } catch (e: Exception) {
            // Ignore
        }
        (tradeNewComponent.binding!! as TradeNewBinding).etAmount
            .addTextChangedListener(tradeNewComponent.amountWatcher)
    }

    override fun beginEdit() {
        (tradeNewComponent.binding!! as TradeNewBinding).etAmount
            .removeTextChangedListener(tradeNewComponent.amountWatcher)
    }

    override fun finishEdit() {
        val b = tradeNewComponent.binding!! as TradeNewBinding
        if (!TextUtils.isEmpty(b.etPrice.getText().toString())) {
            if (!TextUtils.isEmpty(b.etAmount.getText().toString())) {
                // An idr Buy triggers the update for any nonempty amount; other orders skip a zero
                // or unparsable amount, e.g. "0.00" skips while "0.5" triggers.
                if ("idr" == tradeNewComponent.baseCurrency && "Buy" == tradeNewComponent.side) {
                    TradeNewComponent.toggleStopLimit(tradeNewComponent)
                    tradeNewComponent.inputChanged = true
                } else {
                    try {
                        if (b.etAmount.getText().toString().toDouble() != 0.0) {
                            TradeNewComponent.toggleStopLimit(tradeNewComponent)
                            tradeNewComponent.inputChanged = true
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        if (b.etAmount.getText().toString().isEmpty()) {
            if (b.etTotal.getText().toString().isNotEmpty()) {
                b.etTotal.setText(null as CharSequence?)
            }
        }
        // A set isUpdatingPercentage keeps the bar's selection and only clears the flag; otherwise
        // percentage drops to 0.0 and the bar is cleared.
        if (!tradeNewComponent.isUpdatingPercentage) {
            tradeNewComponent.percentage = 0.0
            b.pSellBuy.clearSelection() // the percentage bar (percentageSelector)
        } else {
            tradeNewComponent.isUpdatingPercentage = false
        }
    }
}
