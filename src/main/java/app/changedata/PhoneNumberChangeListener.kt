/*
 * Reports the progress of a phone-number verification through AuthState.callback as (loading,
 * success, errors) triples and reacts to the server's answer. showLoading and onSuccess only
 * signal state. onResult clears the typed code and turns the error list into a map. It then either
 * forces a logout on too many failed attempts or, when there are no errors, shows the
 * failed-verify dialog. If the callback is null, each signal is dropped.
 */
package app.changedata

import launcher.CoroutineLauncher
import app.account.registration.LoginListener
import app.util.CommonHelpers
import app.util.ViewFinder
import firebase.auth.AuthState
import id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_phone_number.ChangePhoneNumberActivity
import kyc2.KycSingleton
import accountmodel.LostCredentialResponse

class PhoneNumberChangeListener(private val activity: ChangePhoneNumberActivity) :
    LoginListener {

    fun showLoading() {
        AuthState.callback?.onResult(
            true,
            false,
            null
        )
    }

    override fun onSuccess() {
        AuthState.callback?.onResult(
            false,
            true,
            null
        )
    }

    override fun onResult(response: LostCredentialResponse?, token: String?) {
        // Cleared first, so every result, error or not, leaves the code entry empty.
        activity.verificationCode = ""

        val errorList = response?.errorType
        val errorMap = HashMap<String, String>()

        // A null response counts as having no errors and takes the else branch.
        if (errorList.orEmpty().isNotEmpty()) {
            errorList?.forEach {
                // Codes become map keys, so a repeated code keeps its last message and a null code
                // is stored under an empty key.
                errorMap[it.code.orEmpty()] = it.message.orEmpty()
            }
            errorMap.forEach {
                // Only this code triggers an action; any other code just reaches the callback map.
                when (it.key) {
                    "too_many_failed_attempt" -> {
                        val currentActivity = activity
                        CommonHelpers.forceLogoutV3(
                            currentActivity,
                            true,
                            true,
                            null,
                            {
                                // Runs after the logout: it clears the KYC cache and then closes
                                // the screen.
                                KycSingleton.clearCache(currentActivity.applicationContext)
                                currentActivity.finish()
                            }
                        )
                    }
                }
            }
        } else {
            // With no error entries, the pending update flag is cleared and the failed-verify
            // dialog is launched in the activity's scope with the token.
            activity.hasPendingUpdate = false

            CoroutineLauncher.launch(
                ViewFinder.scopeOf(activity),
                block = { FailedVerifyDialogCoroutine(
                    activity,
                    token
                ).showFailedVerifyDialog() }
            )
        }

        // Always sent last, with an empty map when no errors came back.
        AuthState.callback?.onResult(
            false,
            false,
            errorMap
        )
    }
}
