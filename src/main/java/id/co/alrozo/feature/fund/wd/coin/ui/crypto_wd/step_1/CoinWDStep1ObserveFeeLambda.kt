/*
 * Routes the view model's fee state into a fee data observer bound to the step-one activity.
 */
package id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_1

import app.withdraw5.FeeDataObserver

class CoinWDStep1ObserveFeeLambda(
    private val activity: CoinWDStep1Activity
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.feeState.observe(activity, CoinWDStep1Activity.FunctionObserver(FeeDataObserver(activity)))
    }
}
