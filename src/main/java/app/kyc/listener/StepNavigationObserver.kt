/*
 * Maps a step number to the screen or job that handles it. Steps 0 and 1 open StepOneActivity, 2
 * opens StepTwoActivity, 3 starts a liveness job and 4 opens ConfirmDataActivity. Any other value,
 * including null, does nothing. Step two is gated on the view model's lastStep, so updateStep must
 * have recorded at least 1 first.
 */
package app.kyc.listener

import analytics.Analytics
import android.content.Intent
import app.liveness.model.LivenessAnalyticsType
import id.co.alrozo.feature.kyc.ui.confirmdata.ConfirmDataActivity
import id.co.alrozo.feature.kyc.ui.kycparent.ParentActivity
import id.co.alrozo.feature.kyc.ui.stepone.StepOneActivity
import id.co.alrozo.feature.kyc.ui.steptwo.StepTwoActivity
import kyc2.KycSingleton
import liveness.LivenessManager
import kotlinx.coroutines.launch
import liveness.startLivenessJob

/**
 * Observer for step navigation events.
 * Launches appropriate activities based on current step.
 */
class StepNavigationObserver(private val activity: ParentActivity) : (Int?) -> Unit {
    override fun invoke(step: Int?) {
        when (step) {
            0, 1 -> {
                // The extra is set on the parent's own intent, not on the intent that is launched.
                activity.intent.putExtra("STATE_VALUE", "STATE_INIT")
                activity.stepOneLauncher.launch(
                    Intent(activity.context, StepOneActivity::class.java)
                )
            }

            2 -> {
                val viewModel = activity.viewModel
                // A missing lastStep counts as 0, so with the initial -1, or with 0, nothing
                // launches.
                if ((viewModel.lastStep.value ?: 0) >= 1) {
                    activity.stepTwoLauncher.launch(
                        Intent(activity.context, StepTwoActivity::class.java)
                    )
                }
            }

            3 -> {
                Analytics.startDuration("ma_kyc_step_3_duration")
                val manager = activity.backHandler
                // Start liveness only while a lifecycle scope is available
                LivenessManager.currentScope()?.launch {
                    startLivenessJob(manager, LivenessAnalyticsType.KycType, KycSingleton.storage)
                }
            }

            4 -> activity.confirmDataLauncher.launch(
                Intent(activity.context, ConfirmDataActivity::class.java)
            )
        }
    }
}
