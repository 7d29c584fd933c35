package app.onboarding.tabs

import android.view.View
import id.co.alrozo.feature.account.ui.on_boarding.OnBoardingIndodaxActivity
import app.navigation.AppEntryContract
import app.navigation2.NavigationHelper

/**
 * Click listener object for the onboarding screen.
 *
 * @property activity Base activity instance to handle navigation and UI updates.
 */
class OpenFeatureClickListener(
    private val activity: OnBoardingIndodaxActivity
) : (View) -> Unit {

    /**
     * Handles the click event of the view that triggers navigation to the destination screen.
     *
     * @param it View that triggers the click event.
     */
    override fun invoke(it: View) {
        // Initializes a new instance of AppEntryContract with the value 1.
        val contract = AppEntryContract(1)

        // Navigates to the contract's destination screen.
        activity.context?.let { context ->
            NavigationHelper.navigateWithModel(
                context,
                contract.getDestinationClass(true),
                contract.toJSON(),
                null
            )
        }

        // Removes auto-scrolling for the current activity.
        activity.removeAutoScroll()
    }
}
