/*
 * Shows the failed-to-connect referral dialog from a new coroutine on the main dispatcher, handing
 * it the activity, its fragment manager and two callbacks.
 */
package id.co.alrozo.feature.main.pro

import contract.RegisterNavigationContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.navigation2.NavigationHelper
import app.prefs.SessionState
import listeners3.showFailedToConnectReferralDialog

fun openNavigationCoroutine(activity: MainActivity) {

    // This scope is created per call and is not tied to the activity's lifecycle.
    CoroutineScope(Dispatchers.Main).launch {
        // Confirming opens the registration screen, dismissing clears the stored session value.
        showFailedToConnectReferralDialog(
            activity,
            activity.supportFragmentManager,
            {
                val contract = RegisterNavigationContract()
                val context = activity.context
                // Without a context the confirm action opens nothing.
                if (context != null) {
                    NavigationHelper.navigateWithModel(context, contract.getDestinationClass(true), contract.toJSON(), null)
                }
            },
            { SessionState.lastMessage = null }
        )
    }

}
