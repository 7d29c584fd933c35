/*
 * Supplies the input callback for the etTotal field of a TradeNewBinding, detaching totalWatcher
 * in beginEdit until setCursorPosition reattaches it. When price and total are both filled,
 * finishEdit disables btnSubmit and launches a TradeTotalChangeCoroutine on the component's scope,
 * keeping its job in updateJob. An emptied total clears etAmount, and the percentage state is
 * reset unless isUpdatingPercentage is set.
 */
package id.co.alrozo.feature.trade.pro.ui.top.left

import android.text.TextUtils
import ui.binding3.TradeNewBinding
import app.trade.click.AmountTextWatcher
import app.trade.listeners.TradeTotalChangeCoroutine
import kotlinx.coroutines.launch

class QuantityFieldBinder(
    val tradeNewComponent: TradeNewComponent
) : AmountTextWatcher.AmountInputCallback {

    override fun getMaxDecimals(): Int {
        return tradeNewComponent.amountScale
    }

    override fun getFlag(): String = tradeNewComponent.totalWatcherFlag

    /**
     * A failed setSelection is swallowed so totalWatcher is still reattached.
     */
    override fun setCursorPosition(position: Int) {
        try {
            (tradeNewComponent.binding!! as TradeNewBinding).etTotal.setSelection(position)
        } catch (e: Exception) {
            // Ignore
        }
        (tradeNewComponent.binding!! as TradeNewBinding).etTotal
            .addTextChangedListener(tradeNewComponent.totalWatcher)
    }

    override fun beginEdit() {
        (tradeNewComponent.binding!! as TradeNewBinding).etTotal
            .removeTextChangedListener(tradeNewComponent.totalWatcher)
    }

    override fun finishEdit() {
        val b = tradeNewComponent.binding!! as TradeNewBinding
        if (!TextUtils.isEmpty(b.etPrice.getText().toString())) {
            if (!TextUtils.isEmpty(b.etTotal.getText().toString())) {
                // Only the value of inputChanged on entry decides whether pSellBuy is reset to the
                // percentages; after the launch it is set to true.
                if (tradeNewComponent.inputChanged) {
                    b.pSellBuy.reset(tradeNewComponent.percentages) // the percentage bar (percentageSelector)
                }
                tradeNewComponent.inputChanged = !tradeNewComponent.inputChanged
                val updateJob = tradeNewComponent.updateJob
                // The previous updateJob is cancelled before being replaced, so only the newest
                // reference is kept.
                if (updateJob != null) {
                    updateJob.cancel(null)
                }
                // btnSubmit stays disabled when this method returns; nothing here enables it
                // again.
                b.btnSubmit.setEnabled(false)
                tradeNewComponent.updateJob = tradeNewComponent.scope.launch(block = TradeTotalChangeCoroutine(tradeNewComponent, null))
                tradeNewComponent.inputChanged = true
            }
        }
        // An emptied total clears a nonempty etAmount; setText(null) is skipped when the amount is
        // already empty.
        if (b.etTotal.getText().toString().isEmpty()) {
            if (b.etAmount.getText().toString().isNotEmpty()) {
                b.etAmount.setText(null as CharSequence?)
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
