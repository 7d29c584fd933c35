package app.changedata

import androidx.fragment.app.DialogFragment
import app.listeners.ValueListener
import app.prefs.SessionState
import firebase.auth.AuthState
import app.util.CommonHelpers
import id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_phone_number.ChangePhoneNumberActivity
import kyc2.KycSingleton

/**
 * Dismisses the reset phone number success dialog, hides the loading state
 * and logs the user out; after logout the local session data is cleared and
 * the activity finishes.
 */
internal class LostPhoneResetListener(private val activity: ChangePhoneNumberActivity) : ValueListener {

    override fun onValue(value: Any?) {
        // The cast is nullable, so when the dialog is gone nothing is dismissed and logout still
        // runs.
        val dialog =
            activity.supportFragmentManager.findFragmentByTag("DIALOG_SUCCESS_RESET_PHONE_NUMBER") as DialogFragment?

        dialog?.dismiss()

        activity.showLoading(false)
        val host = activity
        // The cleanup runs inside the callback, so cache, auth state and session flag are reset
        // only when forceLogoutV3 invokes it.
        CommonHelpers.forceLogoutV3(host.context, waitForSignOut = false, openOnBoarding = true, "lost_phone") {
            KycSingleton.clearCache(host.applicationContext)
            AuthState.reset()
            SessionState.isReadySession = false
            host.finish()
        }
    }
}
