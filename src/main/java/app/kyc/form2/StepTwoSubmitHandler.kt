package app.kyc.form2

import android.view.View
import id.co.alrozo.feature.kyc.ui.steptwo.StepTwoActivity
import kyc2.KycSingleton
import databinding.ActivityPersonalDataBinding as NavigationBinding

class StepTwoSubmitHandler(
    private val binder: NavigationBinding,
    private val activity: StepTwoActivity
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // Clicks are ignored while the button is disabled.
        if (binder.button.isEnabled) {
            val viewModel = activity.viewModel
            // Publishes the personal-data check to loadingFlag, which opens the personal page.
            viewModel.loadingFlag.value = viewModel.singleton.isPersonalDataIncomplete()
        }
    }
}

/** The KYC step-two screen's views under the names this file reads them by. */
private val NavigationBinding.button get() = btNext
