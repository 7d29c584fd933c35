package createaccount

import app.common.callback.ResultCallback
import id.co.alrozo.feature.account.ui.create_account.CreateAccountActivity
import registration.RegisterIDPResponse
import toast.ToastHelper

/**
 * The sign-up verification request's callback: start() shows the loader before the request goes
 * out; success tracks the verify-success event and shows the success dialog; an error shows its
 * first field message (or the message) and is tracked as a "register" failure.
 */
class VerificationCallback(private val activity: CreateAccountActivity) : ResultCallback<RegisterIDPResponse?> {
    fun start() {
        activity.showLoading(true)
    }

    override fun onSuccess(content: RegisterIDPResponse?) {
        RegisterSuccessObserver(activity).invoke(true)
    }

    override fun onError(content: RegisterIDPResponse?, message: String) {
        activity.dismissLoading()
        val errors = content?.getErrorType()
        val shown = errors?.firstOrNull()?.message ?: message
        if (shown.isNotBlank()) ToastHelper.showToast(activity, shown, 102)
        activity.trackRegisterFailed("register", message, errors)
    }

    override fun onComplete() {
        activity.dismissLoading()
    }
}
