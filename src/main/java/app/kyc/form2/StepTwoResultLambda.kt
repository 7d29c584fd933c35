/*
 * Stores a received user profile as the step-two activity's personalData, replacing any earlier
 * one.
 */
package app.kyc.form2

import app.profile.UserProfile
import id.co.alrozo.feature.kyc.ui.steptwo.StepTwoActivity

class StepTwoResultLambda(val activity: StepTwoActivity) : (UserProfile) -> Unit {
    override fun invoke(profile: UserProfile) {
        activity.personalData = profile
    }
}
