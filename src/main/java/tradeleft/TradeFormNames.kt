package tradeleft

import android.text.Html
import android.text.Spanned
import android.view.View
import id.co.alrozo.feature.trade.pro.ui.top.left.TradeNewComponent

/*
 * The pro trade form's (TradeNewComponent) listeners, under the names it imports them by; the
 * aliases are the app.trade.listeners classes that do that job.
 */

/** The stop-limit buy result: handled as a buy order's result. */
typealias BuyResultHandlerFragment = app.trade.listeners.BuyResultHandler2

/** The order-type spinner (limit, instant, stop limit). */
typealias OrderTypeSelectedListener = app.trade.listeners.ItemSelectionListener

/** The "switch to lite" dialog button: opens the lite trade with the amount. */
typealias SwitchToLiteAction = app.trade.listeners.SwitchToLiteHandler

/** The fee line's HTML (the fees in red). */
object HtmlFormatter {
    @JvmStatic
    fun fromHtml(source: String): Spanned = Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
}

/**
 * Focus on one of the form's number fields: while it has focus the other fields' watchers are off,
 * so only the typed field recalculates the rest (as the amount field's TradeFocusListener does);
 * they come back when it loses focus. [kind] 0 is the total field, any other the stop-limit field.
 */
class FieldFocusListener(private val component: TradeNewComponent, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        val binding = component.binding
        val others = if (kind == 0) {
            listOf(binding.etAmount to component.amountWatcher, binding.etPrice to component.priceWatcher,
                binding.etStopLimitOrder to component.stopLimitWatcher)
        } else {
            listOf(binding.etAmount to component.amountWatcher, binding.etTotal to component.totalWatcher,
                binding.etPrice to component.priceWatcher)
        }
        others.forEach { (field, watcher) ->
            if (hasFocus) field.removeTextChangedListener(watcher) else field.addTextChangedListener(watcher)
        }
    }
}

/** Focus on the price field: the amount, total and stop-limit watchers are off while it has focus. */
class PriceFocusListener(private val component: TradeNewComponent) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        val binding = component.binding
        listOf(binding.etAmount to component.amountWatcher, binding.etTotal to component.totalWatcher,
            binding.etStopLimitOrder to component.stopLimitWatcher).forEach { (field, watcher) ->
            if (hasFocus) field.removeTextChangedListener(watcher) else field.addTextChangedListener(watcher)
        }
    }
}
