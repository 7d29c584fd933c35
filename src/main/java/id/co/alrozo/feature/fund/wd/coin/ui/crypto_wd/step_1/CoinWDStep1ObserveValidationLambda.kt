/*
 * Feeds each validation result from the view model to a UI updater bound to the step-one activity.
 */
package id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_1

import app.withdraw5.ValidationUiUpdater

class CoinWDStep1ObserveValidationLambda(
    private val activity: CoinWDStep1Activity
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.validation.observe(activity, CoinWDStep1Activity.FunctionObserver(ValidationUiUpdater(activity)))
    }
}
