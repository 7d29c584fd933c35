package createaccount

import androidx.lifecycle.Observer
import app.account.register.ShowRegisterSuccessCoroutine
import id.co.alrozo.feature.account.ui.create_account.CreateAccountActivity

/**
 * The account was created: the loader goes, the verify-success event is tracked and the
 * success dialog (its button leads back to sign-in) is shown. A false or null value does nothing.
 */
class RegisterSuccessObserver(private val activity: CreateAccountActivity) : (Boolean?) -> Unit, Observer<Boolean?> {
    override fun onChanged(value: Boolean?) = invoke(value)

    override fun invoke(value: Boolean?) {
        if (value != true) return
        activity.dismissLoading()
        activity.trackEvent("ma_signup_verify_account_success")
        ShowRegisterSuccessCoroutine(activity).run()
    }
}
