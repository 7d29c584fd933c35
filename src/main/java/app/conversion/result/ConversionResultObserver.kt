/*
 * Renders each conversion ApiResult on the result screen. Empty shows the loading indicator, and
 * every other state hides it. A Success is bound only when its response has status 1, a non-null
 * body and a non-empty conversions list. In that case the first conversion fills the header
 * through bindResult and the adapter list through buildResultItems. The other Success shapes and
 * all Failures show up as toasts.
 */
package app.conversion.result

import android.view.View
import androidx.lifecycle.Observer
import app.api4.ApiResult
import app.conversion.ConversionStatusData
import api.model.ResponseUnifiedModel
import id.co.alrozo.usstock.conversion.ui.conversion.result.ConversionResultActivity
import toast.showToast

class ConversionResultObserver(
    private val activity: ConversionResultActivity,
) : (ApiResult<ResponseUnifiedModel<ConversionStatusData>?>) -> Unit,
    Observer<ApiResult<ResponseUnifiedModel<ConversionStatusData>?>> {

    /** As the view model's observer, each state goes to [invoke]. */
    override fun onChanged(value: ApiResult<ResponseUnifiedModel<ConversionStatusData>?>) = invoke(value)

    override fun invoke(result: ApiResult<ResponseUnifiedModel<ConversionStatusData>?>) {
        when (result) {

            is ApiResult.Empty -> activity.showLoading(true)

            is ApiResult.Success -> {
                activity.hideLoading()
                // A Success with null data only hides the loader, with nothing bound and no toast.
                result.data?.let { response ->
                    val isResponseValid = response.status == RESPONSE_STATUS_VALID
                    if (isResponseValid) {
                        val returnBody = response.returnBody
                        // A valid response with a null body falls through silently: no toast, and
                        // the result layout keeps its previous visibility.
                        if (returnBody != null) {
                            // The layout is shown only when at least one conversion exists; a null
                            // or empty list hides it and toasts instead.
                            if (returnBody.conversions?.isNotEmpty() == true) {
                                activity.binding.layoutConversionResult.visibility = View.VISIBLE
                                if (returnBody.conversions?.isNotEmpty() == true) {
                                    returnBody.conversions?.let { conversions ->
                                        (if (conversions.isEmpty()) null else conversions.first())?.let {
                                            activity.bindResult(it)
                                            activity.adapter?.submitList(activity.buildResultItems(it))
                                        }
                                    }
                                } else {
                                    activity.context?.showToast(
                                        "Data conversion empty",
                                        104,
                                        yOffset = 106,
                                    )
                                }
                            } else {
                                activity.binding.layoutConversionResult.visibility=View.GONE
                                activity.context?.showToast("Data body conversion empty", 104,
                                    yOffset = 106,)
                            }
                        }
                    } else {
                        // A Success carrying a non-valid status shows the server message, falling
                        // back to an empty string when it is null.
                        activity.context?.showToast(response.message.orEmpty(), 104)
                    }
                }
            }

            is ApiResult.Failure -> {
                activity.hideLoading()
                // Failures reach here from the callback's error path and from its non-valid status
                // path, and each shows its message.
                activity.context?.showToast(result.message.orEmpty(), 102)
            }

            else -> {
                // Any other ApiResult variant just stops the loading indicator.
                activity.hideLoading()
            }
        }
    }
}
