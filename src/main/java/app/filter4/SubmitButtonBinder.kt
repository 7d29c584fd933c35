/*
 * Copies an enabled flag onto the second button of the activity's binding, which must be a
 * StockRangeTextBinding or the cast throws.
 */
package app.filter4

import id.co.alrozo.usstock.history.ui.history_trade.filter.FilterTradeActivity
import app.ui.bindings2.StockRangeTextBinding

internal class SubmitButtonBinder(
    private val activity: FilterTradeActivity
) : Function1<Boolean, Unit> {
    override fun invoke(enabled: Boolean) {
        (activity.binding as StockRangeTextBinding).secondButton.isEnabled = enabled
    }
}
