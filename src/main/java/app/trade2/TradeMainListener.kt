/*
 * Handles keypad deletes on the trade screen. Both reset the view model percent to 0, then call
 * backspace with false for a tap and true for a long press.
 */
package app.trade2

import app.vallevex.keypad.KeypadAdapter
import id.co.alrozo.feature.trade.lite.ui.main.TradeMainFragment

class TradeMainListener(private val fragment: TradeMainFragment) : KeypadAdapter.DeleteListener {

    override fun onDeleteClick() {
        with(fragment.viewModel) {
            percent.value = 0
            backspace(false)
        }
    }

    override fun onDeleteLongClick() {
        with(fragment.viewModel) {
            percent.value = 0
            backspace(true)
        }
    }
}
