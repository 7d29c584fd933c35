/*
 * Implements SettingsStore for an activity by mapping the settings onto account, preference or
 * application state. Account flags are changed on a LoginState that SignInRepository then saves.
 * The token comes from PrefsHelper, and the dark-mode setting writes App.isLock. The functions at
 * the end forward the PIN screens' calls to these overrides.
 */
package app.session4

import android.app.Activity
import app.auth.model.LoginState
import app.main2.BaseActivity2
import database2.PrefsHelper
import app.settings.SettingsStore
import app.signin.SignInRepository
import app.util.CommonHelpers
import id.co.alrozo.ui.main.App

class AuthPreferences(private val context: BaseActivity2<*>) : SettingsStore {

    override fun isLoggedIn(): Boolean {
        // Returns true only when openVerifyPhoneIfMissing returns false.
        return !CommonHelpers.openVerifyPhoneIfMissing(context)
    }

    override fun setLoggedIn(loggedIn: Boolean) {
        // Uses the in-memory account. When accountLiveData holds no value, nothing is changed or
        // saved.
        val account = SignInRepository.accountLiveData.value
        account?.let {
            it.setGauthEnabled(loggedIn)
            SignInRepository.saveAccount(context, it, null)
        }
    }

    override fun getToken(): String? {
        val prefs = PrefsHelper()
        return prefs.getString(context, "additional_data", "Shared_pref_email_pengenal")
    }

    override fun setNotifications(enabled: Boolean) {
        // Reads the account from storage instead of the LiveData. A null result makes this call a
        // no-op.
        val account = SignInRepository.readAccount(context)
        account?.let {
            it.setBiometricEnabled(enabled)
            SignInRepository.saveAccount(context, it, null)
        }
    }

    /**
     * The cast fails unless the activity's application is an App.
     */
    override fun setDarkMode(enabled: Boolean) {
        ((context as Activity).application as App).isLock = enabled
    }

    override fun setUser(account: LoginState) {
        SignInRepository.saveAccount(context, account, null)
    }

    override fun setProfile(account: LoginState) {
        SignInRepository.saveAccount(context, account, null)
    }

    // The PIN screens' names for the same settings.
    fun isFirstInstall(): Boolean = isLoggedIn()

    /**
     * A null argument counts as false.
     */
    fun setGauthEnabled(enabled: Boolean?) = setLoggedIn(enabled == true)

    fun setBiometricEnabled(enabled: Boolean?) = setNotifications(enabled == true)

    fun setPinChanged(changed: Boolean) = setDarkMode(changed)

    fun saveUser(account: LoginState) = setProfile(account)

}
