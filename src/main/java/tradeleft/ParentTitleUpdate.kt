package tradeleft

import id.co.alrozo.feature.trade.pro.ui.TradeFragment
import ui.binding3.WarningPageBinding

/**
 * The pro trade form tells its parent page that the order type changed (TradeNewComponent
 * .updateTitle: limit, instant or stop limit). The form's height changes with the type (stop limit
 * adds the stop-price row), so the page lays out the form's container again; nothing runs once
 * the page's view is gone.
 */
class ParentTitleUpdate(private val fragment: TradeFragment) : () -> Unit {
    override fun invoke() {
        fragment.interactBindingSafety {
            (fragment.binding as? WarningPageBinding)?.firstFragment?.requestLayout()
        }
    }
}
