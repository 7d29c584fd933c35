/*
 * Supplies the input callback for the etStopPrice field of a TradeNewBinding, using amountScale
 * and amountWatcherFlag and detaching stopLimitWatcher in beginEdit until setCursorPosition
 * reattaches it. finishEdit copies a nonempty stop price into buyStopPrice and sets inputChanged;
 * it does not touch the percentage bar.
 */
package id.co.alrozo.feature.trade.pro.ui.top.left

import android.text.TextUtils
import ui.binding3.TradeNewBinding
import app.trade.click.AmountTextWatcher

class NoteFieldBinder(
    val tradeNewComponent: TradeNewComponent
) : AmountTextWatcher.AmountInputCallback {

    override fun getMaxDecimals(): Int {
        return tradeNewComponent.amountScale
    }

    override fun getFlag(): String = tradeNewComponent.amountWatcherFlag

    /**
     * A failed setSelection is swallowed so stopLimitWatcher is still reattached.
     */
    override fun setCursorPosition(position: Int) {
        try {
            (tradeNewComponent.binding!! as TradeNewBinding).etStopPrice.setSelection(position)
        } catch (e: Exception) {
            // Ignore
        }
        (tradeNewComponent.binding!! as TradeNewBinding).etStopPrice
            .addTextChangedListener(tradeNewComponent.stopLimitWatcher)
    }

    override fun beginEdit() {
        (tradeNewComponent.binding!! as TradeNewBinding).etStopPrice
            .removeTextChangedListener(tradeNewComponent.stopLimitWatcher)
    }

    override fun finishEdit() {
        val b = tradeNewComponent.binding!! as TradeNewBinding
        if (!TextUtils.isEmpty(b.etStopPrice.getText().toString())) {
            tradeNewComponent.buyStopPrice = "0"
            // For idr the text is stored as typed when integerOnly is set, otherwise as the string
            // of SharedHelpers.parseAmount; other base currencies store the raw text. An empty
            // field leaves buyStopPrice and inputChanged unchanged.
            tradeNewComponent.buyStopPrice =
                (if ("idr" == tradeNewComponent.baseCurrency) if (tradeNewComponent.integerOnly) b.etStopPrice.getText()
                    .toString() else app.util.SharedHelpers.parseAmount(b.etStopPrice.getText().toString())
                    .toString() else b.etStopPrice.getText().toString())
            tradeNewComponent.inputChanged = true
        }
    }
}
