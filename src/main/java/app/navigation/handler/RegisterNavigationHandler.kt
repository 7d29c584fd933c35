/*
 * Navigation handler for register contracts. It saves the contract id to SessionState.lastMessage,
 * then calls onError and returns true if SignInRepository.isSignInRequired(); otherwise it returns
 * false.
 */
package app.navigation.handler

import android.app.Activity
import app.navigation.NavigationContract
import app.prefs.SessionState
import app.signin.SignInRepository
import contract.RegisterNavigationContract

class RegisterNavigationHandler : NavigationHandler {

    override fun navigate(
        navigationContract: NavigationContract,
        activity: Activity,
        currencyStatus: Int?,
        onSuccess: ((Int) -> Unit)?,
        onError: (() -> Unit)?,
        dataMap: Map<String, Any?>?
    ): Boolean? {

        if (navigationContract !is RegisterNavigationContract) return false

        // Saved before the sign-in check, so it is set on both outcomes.
        SessionState.lastMessage = navigationContract.id

        if (SignInRepository.isSignInRequired()) {
            onError?.invoke()
            return true
        }

        return false
    }
}
