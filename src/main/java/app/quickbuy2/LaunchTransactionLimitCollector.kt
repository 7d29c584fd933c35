/*
 * Launches TransactionLimitDialogCoroutine in the setup fragment's lifecycle scope.
 * launchWhenStarted holds the body until the fragment is at least started, and the scope cancels
 * it when the lifecycle is destroyed.
 */
package app.quickbuy2

import androidx.lifecycle.lifecycleScope
import id.co.alrozo.feature.quick_buy.ui.setup.SetupQuickBuyFragment

class LaunchTransactionLimitCollector(private val setupFragment: SetupQuickBuyFragment) :
    Function0<Unit> {
    override fun invoke() {
        setupFragment.lifecycleScope.launchWhenStarted {
            TransactionLimitDialogCoroutine(setupFragment).invoke()
        }
    }
}
