package app.kyc.form2

import android.view.View
import id.co.alrozo.feature.kyc.ui.steptwo.StepTwoActivity
import kyc2.KycSingleton
import databinding.ActivityPersonalDataBinding as NavigationBinding

class StepTwoBackHandler(
    private val binder: NavigationBinding,
    private val activity: StepTwoActivity
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        if (binder.button.isEnabled) {
            // On the first page this runs the rejection check. Later pages publish the address
            // (step one) check to errorFlag, which opens the address page.
            if (activity.selectedPage == 0) StepTwoActivity.checkDataAndShowRejection(activity) else {
                val viewModel = activity.viewModel
                viewModel.errorFlag.value = viewModel.singleton.isStepOneComplete()
            }
        }
    }
}

/** The KYC step-two screen's views under the names this file reads them by. */
private val NavigationBinding.button get() = btNext
