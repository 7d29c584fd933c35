/*
 * Zero-argument callback that, when invoked, calls submitTradeEvent on the held fragment.
 */
package app.trade.listeners

import id.co.alrozo.feature.trade.pro.ui.TradeFragment
import kotlin.jvm.internal.Lambda

class FragmentRefreshAction(private val fragment: TradeFragment) : Lambda<Unit>(0),
    ()->Unit {
    override fun invoke() {
        fragment.submitTradeEvent()
    }
}
