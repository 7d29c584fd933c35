/*
 * Receives a navigation contract that may be null and opens it through NavigationManager only when
 * it is a RegisterNavigationContract; null and every other contract type are ignored without any
 * effect.
 */
package app.onboarding.tabs

import kotlinx.coroutines.launch as launchCoroutine
import contract.RegisterNavigationContract
import id.co.alrozo.feature.account.ui.on_boarding.OnBoardingIndodaxActivity
import app.navigation.NavigationContract
import app.navigation3.NavigationManager
import util.lifecycleScopeOf

class RegisterNavigationHandler(
    private val activity: OnBoardingIndodaxActivity
) : (NavigationContract?) -> Unit {

    override fun invoke(contract: NavigationContract?) {
        if (contract != null) {
            if (contract is RegisterNavigationContract) {
                // Open the navigation within the activity's lifecycle scope
                lifecycleScopeOf(activity).launchCoroutine {
                    // Runs inside the coroutine launched in the activity's lifecycle scope, with
                    // the contract already narrowed by the type check above.
                    NavigationManager.open(activity, contract)
                }
            }
        }
    }
}
