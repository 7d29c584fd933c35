/*
 * Handles a click on any view by asking the onboarding activity to run its after-onboarding
 * navigation.
 */
package app.onboarding.tabs

import android.view.View
import id.co.alrozo.feature.account.ui.on_boarding.OnBoardingIndodaxActivity

internal class NextPageClickListener(
    private val activity: OnBoardingIndodaxActivity
) : (View) -> Unit {

    override fun invoke(view: View) {
        activity.navigateAfterOnboarding()
    }
}
