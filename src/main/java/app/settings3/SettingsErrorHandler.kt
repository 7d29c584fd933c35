package app.settings3

import app.api4.ApiResult
import id.co.alrozo.feature.account.ui.setting_account.setting_app.SettingsAppActivity
import kotlin.jvm.internal.Lambda
import toast.ToastHelper.showToast as showToastStyled

/**
 * Empty shows loading; the other states dismiss it.
 */
class SettingsErrorHandler(val activity: SettingsAppActivity) :
    Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(state: Any?) {
        val result = state as ApiResult<*>
        if (result is ApiResult.Empty) {
            activity.showLoading(true)
        } else {
            activity.dismissLoading()
            // Only Failure shows a toast; Success and any other state show none here.
            if (result !is ApiResult.Success<*> && result is ApiResult.Failure) {
                showToastStyled(
                    activity,
                    result.message.toString(),
                    102,
                    isConfirmation = true
                )
            }
        }
    }
}
