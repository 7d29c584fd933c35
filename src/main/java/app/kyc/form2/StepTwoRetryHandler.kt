/*
 * Retry callback that closes the step-two activity through finishActivity.
 */
package app.kyc.form2

import id.co.alrozo.feature.kyc.ui.steptwo.StepTwoActivity

class StepTwoRetryHandler(private val activity: StepTwoActivity) : Function0<Unit> {
    override fun invoke() = activity.finishActivity()
}
