/*
 * Handles a back press on the account-creation screen by clearing session data and the temporary
 * account, then finishing the activity.
 */
package app.account.register

import androidx.activity.OnBackPressedCallback
import app.signin.SignInRepository
import app.util.CommonHelpers
import id.co.alrozo.feature.account.ui.create_account.CreateAccountActivity

/**
 * Passing true makes the callback enabled as soon as it is registered.
 */
class CreateAccountBackCallback(private val activity: CreateAccountActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        CommonHelpers.clearSessionData(activity, false)
        SignInRepository.clearTemporaryAccount(activity)
        activity.finish()
    }
}
