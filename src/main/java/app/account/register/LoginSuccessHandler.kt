/*
 * Runs after a dashboard login succeeds. If the stored email key differs from the activity's
 * pendingText, it first clears the previous account's data. It then writes the new account's flags
 * to preferences, sends a login analytics event, starts an identity sync in the background and
 * finishes the activity. Each preference write passes "additional_data" or "cache_data" as its
 * fourth argument.
 */
package app.account.register

import android.os.StrictMode
import id.co.alrozo.feature.account.ui.create_account.RegisterDashboardActivity
import identity.syncUserIdentity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.auth.model.LoginState
import state2.ShowedState
import database2.PrefsHelper
import prefs.ClearUserDataTask as ReaderTask
import app.prefs.AppSettings
import app.util.CommonHelpers

class LoginSuccessHandler(
    private val activity: RegisterDashboardActivity, private val userInfo: LoginState
) : () -> Unit {

    override fun invoke() {
        // Any mismatch, including a login where no matching value is stored yet, takes the
        // clearing path below.
        val existingPhoneNumber = PrefsHelper.PrefsReader()
            .getString(
                activity.context, "Shared_pref_email_pengenal", "additional_data"
            ) == activity.pendingText
        if (!existingPhoneNumber) {
            // A different account signed in, so the stored data of the previous one is cleared.
            val readerTask = ReaderTask(activity)
            // Disk reads are allowed on this thread while the clearing task runs. The old policy
            // is restored in finally, even if the task throws.
            val oldPolicy = StrictMode.allowThreadDiskReads()
            try {
                readerTask.invoke()
            } finally {
                StrictMode.setThreadPolicy(oldPolicy)
            }
            activity.context?.let { context ->
                PrefsHelper.PrefsReader().putString(
                    context, "SHARED_PREF_KEY_FEEDBACK_REQUEST_TIME", "", "additional_data", null
                )
            }
            activity.prefsHelper.clearUserData(activity)

        }
        // Written after the check above, so the next login is compared against this account.
        PrefsHelper.PrefsReader().putString(
            activity, "Shared_pref_email_pengenal", activity.pendingText, "additional_data", null
        )
        PrefsHelper.PrefsReader().putString(
            activity,
            "SHARED_PREF_KEY_IS_GAUTH_ENABLE",
            userInfo.isGoogleAuthEnabled.toString(),
            "additional_data",
            null
        )
        // Set before isWhitelisted is called, so the stored result is computed with hash
        // whitelisting on. If context is null, the stored value is null.
        AppSettings.useHashWhitelist = true
        PrefsHelper.PrefsReader().putString(
            activity,
            "SHARED_PREF_KEY_APP_WHITELISTED",
            activity.context?.let { AppSettings.isWhitelisted(it).toString() },
            "cache_data",
            null
        )

        val showedState = ShowedState().apply {
            isShowed = true

        }
        PrefsHelper.PrefsReader().putObject(
            activity, "SHARED_PREF_KEY_OBJECT_ONBOARD", showedState, "additional_data", null
        )
        // These values only feed the analytics event below. Attestation and attester count as
        // enabled only when their status is exactly 1.
        val isPlnUser = userInfo.isPlnUser
        val r = userInfo.isGoogleAuthEnabled
        val isBitKycUser = userInfo.isBitKycUser
        val isAttestationEnabled = userInfo.attestationStatus == 1
        val isAttesterEnabled = userInfo.attesterStatus == 1
        val isBitzillaEnabled = userInfo.isBitzillaEnabled
        val isPostPaidEnabled = userInfo.isPostPaidEnabled
        // True only when the saved country code is empty or is just "+".
        val isQRISEnabled = CommonHelpers.getSavedCountryCode().removePrefix("+").isEmpty()
        // Written only if the flag is not set yet, so a value that is already stored is kept.
        if (!CommonHelpers.isPlnUserFlagSet(activity.context)) {
            CommonHelpers.setPlnUserFlag(activity.context, isPlnUser)
        }

        RegisterDashboardActivity.trackAnalyticsEvent(
            activity,
            "ma_login_start_success",
            plnUser = isPlnUser.toString(),
            v = r.toString(),
            kyc = isBitKycUser.toString(),
            device = isAttestationEnabled.toString(),
            emoney = isAttesterEnabled.toString(),
            bnpl = isBitzillaEnabled.toString(),
            paylater = isPostPaidEnabled.toString(),
            qris = isQRISEnabled.toString()

        )
        val email = activity.pendingText ?: ""
        // A standalone IO scope is not tied to the activity, so finishing it on the next line does
        // not cancel the sync.
        CoroutineScope(Dispatchers.IO).launch {
            syncUserIdentity(email)
        }
        activity.finish()
    }
}
