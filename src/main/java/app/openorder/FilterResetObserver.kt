/*
 * Ignores the emitted value. Ticks the checkbox exactly when SessionState.isFirstRun is true, then
 * refreshes open orders with true regardless of the checkbox.
 */
package app.openorder

import id.co.alrozo.feature.trade.pro.ui.bottom.OpenOrderFragment
import app.prefs.SessionState

internal class FilterResetObserver(
    private val fragment: OpenOrderFragment
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        fragment.binding!!.checkBox.isChecked = SessionState.isFirstRun
        fragment.openOrderViewModel.refreshOpenOrders(true)
    }
}
