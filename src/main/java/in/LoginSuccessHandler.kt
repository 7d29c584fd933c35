/*
 * Completes a login after the LoginState has been saved, holding that state as a no-argument
 * callback. It clears the previous user's data when the stored email differs from the activity's
 * loginEmail, then stores the new email and login flags and marks onboarding shown. It also opens
 * PIN verification if needed, tracks success, starts the post-login coroutine and finishes the
 * activity. The steps match LoginResultHandler's success path, but the email comes from loginEmail
 * and the flags from the non-null account.
 */
package `in`

import kotlinx.coroutines.launch
import app.auth.model.LoginState
import android.os.StrictMode
import app.prefs.AppSettings
import id.co.alrozo.feature.auth.ui.login.LoginActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import state2.ShowedState
import prefs.ClearUserDataTask
import database2.PrefsHelper
import app.util.CommonHelpers
import app.analytics2.LoginCoroutine

class LoginSuccessHandler(
    private val activity: LoginActivity,
    private val account: LoginState
) : () -> Unit {

    override fun invoke() {
        // StringStore takes the key before the value, unlike the PrefsHelper().putString calls
        // below.
        if (PrefsHelper.StringStore().getString(activity.context, "Shared_pref_email_pengenal", "additional_data") !=
            activity.loginEmail) {
            PrefsHelper.StringStore()
            PrefsHelper.PrefWriter()
            PrefsHelper.PrefWriter()
            // Disk reads are allowed only around the clearing task; finally restores the prior
            // policy even on an exception.
            val oldPolicy = StrictMode.allowThreadDiskReads()
            try {
                ClearUserDataTask(activity).invoke()
            } finally {
                StrictMode.setThreadPolicy(oldPolicy)
            }
            activity.context?.let {
                PrefsHelper.StringStore().putString(it, "SHARED_PREF_KEY_FEEDBACK_REQUEST_TIME", "", "additional_data", null)
            }
            activity.prefsHelper.clearAllSharedPrefs(activity)
        }
        PrefsHelper.StringStore().putString(activity, "Shared_pref_email_pengenal", activity.loginEmail, "additional_data", null)

        PrefsHelper().putString(activity, account.gauthEnabled.toString(), "additional_data", "SHARED_PREF_KEY_IS_GAUTH_ENABLE")

        AppSettings.isLoggedIn = true
        activity.prefsHelper.putString(activity, activity.context?.let { AppSettings.isWhitelisted(it).toString() }, "cache_data", "SHARED_PREF_KEY_APP_WHITELISTED")
        PrefsHelper().putObject(activity, ShowedState().apply { isShowed = true }, "additional_data", "SHARED_PREF_KEY_OBJECT_ONBOARD")
        val accData = account
        val pinEnabled = accData.pinEnabled
        val gauthEnabled = accData.gauthEnabled
        val need2fa = accData.needVerify2fa
        // Only the value 1 counts as verified; LoginResponseHandler maps missing values to 0.
        val accountVerified = accData.accountVerified == 1
        val phoneVerified = accData.phoneNumberVerified == 1
        val isDeletingAccount = accData.processDelete
        val biometricEnabled = accData.biometricEnabled

        val primaryPhoneNumber = CommonHelpers.getPrimaryAddress()
        // For example, "+" gives true and "+123" gives false.
        val phoneVerificationComplete = primaryPhoneNumber.removePrefix("+").length == 0
        if (!CommonHelpers.isPinVerified(activity.context)) {
            CommonHelpers.openPinVerification(activity.context, pinEnabled)
        }
        activity.trackLoginEvent("ma_login_start_success",
            pinEnabled = pinEnabled.toString(),
            gAuth = gauthEnabled.toString(),
            need2fa = need2fa.toString(),
            verifyAccount = accountVerified.toString(),
            verifyPhone = phoneVerified.toString(),
            isDeleting = isDeletingAccount.toString(),
            isBiometricEnable = biometricEnabled.toString(),
            isPhoneVerificationComplete = phoneVerificationComplete.toString()
        )
        // A null loginEmail becomes "" for the coroutine's user id; the scope below outlives
        // finish().
        val userId = activity.loginEmail.orEmpty()
        CoroutineScope(Dispatchers.IO).launch(block = LoginCoroutine(userId, null))

        activity.finish()
    }
}
