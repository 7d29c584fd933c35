/*
 * Sets the floating button's visibility at once, with no delay, and resets pairDetailsLoaded so
 * that the next PostDelayedFabAction call hides the button first.
 */
package trade.listeners

import app.util.interactBindingSafety
import id.co.alrozo.feature.trade.pro.ui.TradeFragment
import ui.binding3.WarningPageBinding

class PostFabVisibilityAction(private val fragment: TradeFragment, private val show: Boolean) : () -> Unit {
    override fun invoke() {
        fragment.interactBindingSafety {
            fragment.pairDetailsLoaded=false
            if (show) (fragment.binding as WarningPageBinding).floatingButton.hide() else (fragment.binding as WarningPageBinding).floatingButton.show()
        }
    }
}
