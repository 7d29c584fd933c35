/*
 * Click handler that moves the fragment's view model on to its next step.
 */
package kyc.intro

import android.view.View
import id.co.alrozo.usstock.kyc.ui.intro.IntroKycFragment

class StartKycClickHandler(
    private val fragment: IntroKycFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.viewModel.nextStep()
    }

}
