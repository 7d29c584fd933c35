/*
 * Observes a face verification flag from global verification state, outside the view model, plus
 * the view model's confirm state, on the step-one activity.
 */
package id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_1

import app.verification.VerificationState
import app.withdraw5.ConfirmResultHandler
import app.withdraw5.LoadingFlagObserver

/**
 * Observes the shared face verification flag and the confirm state.
 */
internal class CoinWDStep1ObserveFaceAndConfirmLambda(
    private val activity: CoinWDStep1Activity
) : () -> Unit {

    override fun invoke() {
        val faceEnabled_ = VerificationState.faceEnabledMirror
        // Observed with the activity as owner, the global flag stops notifying it once the
        // activity is destroyed.
        faceEnabled_.observe(activity, CoinWDStep1Activity.FunctionObserver(LoadingFlagObserver(activity)))
        activity.viewModel.confirmState.observe(activity, CoinWDStep1Activity.FunctionObserver(ConfirmResultHandler(activity)))
    }
}
