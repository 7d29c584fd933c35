/*
 * Shows the failed-to-load dialog with two actions. Retry requests the referral data again, and
 * close finishes the activity. Without a context, no dialog is shown. ReferralStateObserver
 * schedules this once the activity has started.
 */
package app.referral.invited

import app.util.showFailedLoadPageDialog
import id.co.alrozo.feature.account.ui.setting_account.referral.ReferralActivity
import kotlin.Unit

/**
 *  Runnable for showing failed load page dialog
 */
class ShowFailedLoadPageCoroutine(
    private val activity: ReferralActivity
) {

    fun run() {
        with(activity) {
            context?.also { context ->
                showFailedLoadPageDialog(
                    context,
                    supportFragmentManager,
                    RetryLoadPageAction(activity),
                    CloseActivityAction(activity)
                )
            }
        }
    }

    class RetryLoadPageAction(
        private val activity: ReferralActivity
    ) : Function0<Unit> {

        override fun invoke() {
            activity.run {
                // Retry calls loadReferral on the use case again, the same call that
                // ReferralViewModel.Referral.fetchData makes.
                viewModel.useCase.loadReferral()
            }
        }
    }

    class CloseActivityAction(
        private val activity: ReferralActivity
    ) : Function0<Unit> {

        override fun invoke() {
            this.activity.finish()
        }
    }
}
