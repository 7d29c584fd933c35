/*
 * Renders each conversion request state on the confirmation screen. Empty disables submit while
 * the request runs. Failure, or a success whose status is rejected, re-enables submit and shows a
 * toast. An accepted status hands the conversion id to a ResultRedirectTimer that the activity
 * keeps.
 */
package app.conversion.confirmation

import androidx.lifecycle.Observer
import app.api4.ApiResult
import app.conversion.ConvertData
import api.model.ResponseUnifiedModel
import binding2.ActivityConfirmationConversionBinding as ConfirmationBinding
import toast.ToastHelper
import id.co.alrozo.usstock.conversion.ui.conversion.confirmation.ConfirmationConversionActivity

/**
 * Reacts to the conversion result: on success it stores the conversion id and starts
 * the timer that redirects to the result screen.
 */
class ConversionStateObserver(private val activity: ConfirmationConversionActivity) : (ApiResult<ResponseUnifiedModel<ConvertData>>) -> Unit,
    Observer<ApiResult<ResponseUnifiedModel<ConvertData>>> {

    /** As the view model's observer, each state goes to [invoke]. */
    override fun onChanged(value: ApiResult<ResponseUnifiedModel<ConvertData>>) = invoke(value)

    override fun invoke(result: ApiResult<ResponseUnifiedModel<ConvertData>>) {
        when (result) {
            is ApiResult.Empty -> {
                (activity.binding as ConfirmationBinding).btnSubmit.isEnabled = false
                activity.showLoading(false)
            }
            is ApiResult.Failure -> {
                activity.enableSubmit()
                // A null failure message shows an empty toast.
                ToastHelper.showToast(activity, result.message ?: "", 102, SHOW_TOAST_CUSTOM_TIME = 106)
            }
            is ApiResult.Success -> {
                // A success with no body only re-enables submit.
                result.data?.let { response ->
                    when (response.status) {
                        // Statuses 1 and 2 are both accepted; any other status, such as 0, takes
                        // the else branch and leaves the user on this screen.
                        1, 2 -> {
                            // A missing body or id stores an empty string, and that empty string
                            // becomes the timer's reference id.
                            activity.viewModel.lastQuoteId = response.returnBody?.internalConversionId ?: ""
                            val quoteId = activity.viewModel.lastQuoteId
                            activity.showLoading(false)
                            // The timer is stored on the activity before it starts, so it stays
                            // reachable from the activity while it runs.
                            activity.countdownTimer = ResultRedirectTimer(activity, quoteId)
                            activity.countdownTimer?.start()
                        }
                        else -> {
                            // Unlike Failure, a null message here shows "-".
                            ToastHelper.showToast(activity, response.message ?: "-", 102)
                            activity.enableSubmit()
                        }
                    }
                } ?: activity.enableSubmit()
            }
            else -> {
                // Any other ApiResult subtype only re-enables submit.
                activity.enableSubmit()
            }
        }
    }
}
