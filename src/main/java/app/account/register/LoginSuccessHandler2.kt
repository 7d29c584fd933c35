/*
 * Runs when the registration success dialog's button is pressed, and ignores the value it
 * receives. It sets the analytics user id from the contract email, dismisses loading and clears
 * restartPending. It then updates the profile flag from the stored account and stores the
 * whitelist result and the shown-onboarding state. If sign-in is still required it opens the PIN
 * screen. It always ends by finishing the activity and resetting AuthState.
 */
package app.account.register

import app.auth.model.LoginState
import firebase.auth.AuthState
import com.google.gson.Gson
import app.util.ViewFinder
import id.co.alrozo.feature.account.ui.create_account.RegisterProviderAdditionalDataActivity
import id.co.alrozo.ui.main.App
import app.listeners.ValueListener
import app.navigation.RegisterAdditionalDataContract
import app.navigation2.NavigationHelper
import state2.ShowedState
import prefs.Preferences
import app.prefs.AppSettings
import app.signin.SignInRepository
import tracking.Analytics
import app.dialog3.AppHelper
import java.util.HashMap

class LoginSuccessHandler2(private val activity: RegisterProviderAdditionalDataActivity) :
    ValueListener {
    override fun onValue(value: Any?) {
        val data = activity.intent.extras?.getString("KEY_NAVIGATION")
        val contract = Gson().fromJson(data, RegisterAdditionalDataContract::class.java)
        contract?.let { Analytics.getInstance().setUserId(ViewFinder.toUserId(it.email)) }
        activity.dismissLoading()
        (activity.application as App).restartPending = false
        var loginState: LoginState? = null
        // A failed read is ignored and leaves loginState null.
        try {
            loginState = SignInRepository.readAccount(activity)
        } catch (e: Exception) {
        }
        // With no stored account or a failed read, the flag defaults to true.
        val ac = loginState?.isGauthEnabled() ?: true
        AppHelper.updateProfileFlag(activity, ac)
        // This is set before isWhitelisted is read below, so that read runs with the hash
        // whitelist on.
        AppSettings.useHashWhitelist = true
        // With a null context, null is stored under the whitelist key.
        val whiteListed = activity.context?.let { context ->
            AppSettings.isWhitelisted(context).toString()
        }
        Preferences.PrefsHelper().putString(
            activity,
            "SHARED_PREF_KEY_APP_WHITELISTED",
            whiteListed,
            "cache_data",
            null
        )

        Preferences.PrefsHelper().putObject(
            activity,
            "SHARED_PREF_KEY_OBJECT_ONBOARD",
            ShowedState().apply { isShowed = true },
            "additional_data",
            null
        )
        val context = activity.context
        if (SignInRepository.isSignInRequired()) {
            // All extras are strings, and PIN is marked as not enabled.
            val extraInit = HashMap<String?, Any?>()
            extraInit.put("KEY_NAME_FINISH_ALL_ACTIVITY", "true")
            extraInit.put("called_from", "FLAG_VERIFY_PIN")
            extraInit.put("KEY_IS_PIN_ENABLED", "false")
            context?.let {
                NavigationHelper.openActivity(
                    it,
                    "id.co.alrozo.feature.auth.ui.pin.PinActivity",
                    335544320,
                    extraInit
                )
            }
        }
        // Finishing and the AuthState reset happen whether or not the PIN screen was opened.
        activity.finish()
        AuthState.reset()
    }
}
