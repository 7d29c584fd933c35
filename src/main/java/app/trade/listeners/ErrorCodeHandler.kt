package app.trade.listeners

import id.co.alrozo.feature.trade.pro.ui.top.left.TradeNewComponent
import trade.listeners.TopFragmentState

/**
 * Casts the state to TopFragmentState. A non-null state of another type throws ClassCastException.
 */
class ErrorCodeHandler(component: TradeNewComponent) : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        val topState = state as TopFragmentState?
        // The code read from a state is always 0, so the -2 branch never runs
        val code: Int? = if (topState != null) 0 else null
        if (code != null && code == -2) topState!!.javaClass
    }
}
