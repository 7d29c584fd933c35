package createaccount

import androidx.lifecycle.Observer
import app.api4.ApiResult
import id.co.alrozo.feature.account.ui.create_account.CreateAccountActivity
import registration.PreRegisterIDPResponse
import toast.ToastHelper

/**
 * Pre-register failed: the loader goes, the first field error's message (or the response
 * message) is shown as a failure toast, and the failure is tracked as "preregister". Other states
 * are ignored.
 */
class PreRegisterFailedObserver(private val activity: CreateAccountActivity) :
    (ApiResult<PreRegisterIDPResponse>) -> Unit, Observer<ApiResult<PreRegisterIDPResponse>> {
    override fun onChanged(value: ApiResult<PreRegisterIDPResponse>) = invoke(value)

    override fun invoke(value: ApiResult<PreRegisterIDPResponse>) {
        if (value !is ApiResult.Error) return
        activity.dismissLoading()
        val errors = (value as? ApiResult.FailureData)?.data?.getErrorType()
        val message = errors?.firstOrNull()?.message ?: value.message
        if (!message.isNullOrBlank()) ToastHelper.showToast(activity, message, 102)
        activity.trackRegisterFailed("preregister", value.message, errors)
    }
}
