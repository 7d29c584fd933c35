/*
 * Routes the view model's address state to a state handler bound to the step-one activity, for its
 * lifecycle.
 */
package id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_1

import app.withdraw5.WithdrawStateHandler

class CoinWDStep1ObserveAddressStateLambda(
    private val activity: CoinWDStep1Activity
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.addressState.observe(activity, CoinWDStep1Activity.FunctionObserver(WithdrawStateHandler(activity)))
    }
}
