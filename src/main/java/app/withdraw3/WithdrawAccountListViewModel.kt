/*
 * Exposes the store's account list state reference; the analytics listener argument is accepted
 * but never stored.
 */
package app.withdraw3

import app.analytics.callback.AnalyticsListener
import androidx.lifecycle.ViewModel
import withdraw.account.WithdrawAccountStore

class WithdrawAccountListViewModel(
    @Suppress("unused") repository: AnalyticsListener,
) : ViewModel() {
    val accounts = WithdrawAccountStore.getAccountListStateRef()
}
