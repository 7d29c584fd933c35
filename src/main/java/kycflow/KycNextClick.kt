package kycflow

import android.view.View
import app.kyc.listener.KycStepOneClick
import id.co.alrozo.feature.kyc.ui.kycparent.ParentActivity

/** The KYC parent's start/continue button: opens the first step not yet verified, as the step rows do (StepNavigationObserver launches it). */
class KycNextClick(private val activity: ParentActivity) : (View) -> Unit {
    override fun invoke(view: View) = KycStepOneClick(activity).invoke(view)
}
