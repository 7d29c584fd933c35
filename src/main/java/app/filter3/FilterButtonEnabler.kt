/*
 * Boolean callback that enables or disables the activity's second button; the binding must be a
 * non-null StockRangeDateBinding, or invoke throws.
 */
package app.filter3

import id.co.alrozo.usstock.history.ui.history_nta.filter.FilterNtaActivity
import app.ui.bindings2.StockRangeDateBinding

class FilterButtonEnabler(
    private val activity: FilterNtaActivity
): (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        val current = activity.binding!! as StockRangeDateBinding
        current.secondButton.isEnabled = p1
    }
}
