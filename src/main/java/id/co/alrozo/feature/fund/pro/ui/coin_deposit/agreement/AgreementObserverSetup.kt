/*
 * When invoked, sends each state update from the agreement view model to a DepositResultHandler,
 * observed only while the fragment's view lifecycle is active.
 */
package id.co.alrozo.feature.fund.pro.ui.coin_deposit.agreement

import app.deposit.DepositResultHandler

internal class AgreementObserverSetup(private val fragment: DepositProFragment) : Function0<Unit> {
    override fun invoke() {
        DepositProFragment.getViewModel(
            fragment
        ).state.observe(fragment.viewLifecycleOwner, DepositResultHandler(fragment))
    }
}
