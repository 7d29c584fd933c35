package createaccount

import androidx.lifecycle.Observer
import app.api4.ApiResult
import id.co.alrozo.feature.account.ui.create_account.CreateAccountActivity
import registration.RegisterIDPResponse
import toast.ToastHelper

/**
 * Register failed: the loader goes, the first field error's message (or the response message) is
 * shown as a failure toast, and the failure is tracked as "register". Other states are ignored.
 */
class RegisterFailedObserver(private val activity: CreateAccountActivity) :
    (ApiResult<RegisterIDPResponse>) -> Unit, Observer<ApiResult<RegisterIDPResponse>> {
    override fun onChanged(value: ApiResult<RegisterIDPResponse>) = invoke(value)

    override fun invoke(value: ApiResult<RegisterIDPResponse>) {
        if (value !is ApiResult.Error) return
        activity.dismissLoading()
        val errors = (value as? ApiResult.FailureData)?.data?.getErrorType()
        val message = errors?.firstOrNull()?.message ?: value.message
        if (!message.isNullOrBlank()) ToastHelper.showToast(activity, message, 102)
        activity.trackRegisterFailed("register", value.message, errors)
    }
}
