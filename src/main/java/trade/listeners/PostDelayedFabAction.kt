/*
 * Debounces the floating button's visibility on the trade screen. Each call cancels whatever is
 * pending on the fragment's main handler and posts one visibility change 300 ms later, so a burst
 * of calls ends with only the last call's value. While pairDetailsLoaded is false, a call first
 * hides the button at once and sets the flag.
 */
package trade.listeners

import app.util.interactBindingSafety
import id.co.alrozo.feature.trade.pro.ui.TradeFragment
import ui.binding3.WarningPageBinding

class PostDelayedFabAction(private val fragment: TradeFragment, private val show: Boolean) : () -> Unit {
    override fun invoke() {
        fragment.interactBindingSafety {
            if(!fragment.pairDetailsLoaded){
                fragment.pairDetailsLoaded = true
                (fragment.binding as WarningPageBinding).floatingButton.hide()
            }
            
            // Cancel previous queued refresh so only the last call runs
            fragment.mainHandler.removeCallbacksAndMessages(null)
            
            // Apply the final visibility after a short delay
            fragment.mainHandler.postDelayed({
                fragment.interactBindingSafety {
                    // A true show value hides the button and false shows it, the same mapping
                    // PostFabVisibilityAction uses.
                    if (show) (fragment.binding as WarningPageBinding).floatingButton.hide() else (fragment.binding as WarningPageBinding).floatingButton.show()
                }
            }, 300)
        }
    }
}
