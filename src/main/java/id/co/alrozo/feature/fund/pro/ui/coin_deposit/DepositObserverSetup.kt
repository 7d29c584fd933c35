/*
 * When invoked, attaches a TaldaToStateHandler for the fragment to the view model's depositState,
 * bound to the fragment's view lifecycle so updates stop once its view is destroyed.
 */
package id.co.alrozo.feature.fund.pro.ui.coin_deposit

import coin.deposit.ui.TaldaToStateHandler

internal class DepositObserverSetup(private val fragment: TaldaToProFragment) :
    Function0<Unit> {
    override fun invoke() {
        val binding = fragment.binding

        val pos = TaldaToProFragment.initialIndex

        fragment.viewModel.depositState.observe(
            fragment.viewLifecycleOwner,
            androidx.lifecycle.Observer(TaldaToStateHandler(fragment))
        )
    }
}
