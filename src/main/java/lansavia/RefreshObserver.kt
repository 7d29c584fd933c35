/*
 * When a true refresh signal arrives, sets the list view model's loadingState to false, and
 * ignores false.
 */
package lansavia

import id.co.alrozo.feature.wallet_idr.ui.dca.detail.transaction.TransactionListContentFragment

class RefreshObserver(private val fragment: TransactionListContentFragment) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            fragment.listViewModel.loadingState.value = false
        }
    }
}
