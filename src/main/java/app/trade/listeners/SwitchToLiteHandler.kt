/*
 * Ignores the delivered value and, in the scope from ViewFinder.lifecycleScope, opens a trade
 * navigation for the component's pair and side plus the construction-time selection, with
 * targetMode set to 0.
 */
package app.trade.listeners

import app.listeners.ValueListener
import app.navigation3.NavigationManager
import app.util.ViewFinder
import contract.TradeNavigationContract
import id.co.alrozo.feature.trade.pro.ui.top.left.TradeNewComponent
import kotlinx.coroutines.launch

class SwitchToLiteHandler(private val component: TradeNewComponent, private val selection: String) : ValueListener{
    override fun onValue(value: Any?) {
        ViewFinder.lifecycleScope(component).launch {
            val nav = TradeNavigationContract(component.pair, component.side, selection)
            nav.targetMode = 0
            NavigationManager.openNavigation(component.requireActivity(), nav)
        }
    }
}
