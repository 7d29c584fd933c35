/*
 * Reacts to each ApiResult of the DCA submission on the confirmation fragment. Empty shows the
 * host's loading indicator, Failure hides it and shows a toast, and Success hides it, stores the
 * returned id and launches the success activity. The loading calls have an effect only when the
 * host activity is a BaseActivity2.
 */
package app.dca.setup

import app.api4.ApiResult
import app.dca.model.DcaFormSubmitResponse
import app.main2.BaseActivity2
import app.util.runIfAttached
import id.co.alrozo.feature.wallet_idr.ui.dca.setup.content.SetupDcaConfirmationFragment
import toast.ToastHelper

class DcaResultHandler(private val fragment: SetupDcaConfirmationFragment) :
    (ApiResult<*>) -> Unit {
    override fun invoke(result: ApiResult<*>): Unit = with(fragment) {
        // Any other ApiResult subtype is ignored.
        when (result) {
            is ApiResult.Empty -> {
                requireActivity().let {
                    if (it is BaseActivity2<*>) {
                        it.showLoading(true)
                    }
                }
            }

            is ApiResult.Failure -> {
                requireActivity().let {
                    if (it is BaseActivity2<*>) {
                        it.dismissLoading()
                    }
                }
                // A null failure message shows an empty toast.
                ToastHelper.showToast(requireContext(), result.message ?: "", 102)
            }

            is ApiResult.Success -> {
                requireActivity().let {
                    if (it is BaseActivity2<*>) {
                        it.dismissLoading()
                    }
                }

                run {
                    // The dcaId goes into durationDays, which DcaSuccessLaunchAction reads when it
                    // builds its extras. A null response body leaves it null.
                    viewModel.durationDays = (result.data as DcaFormSubmitResponse?)?.dcaId
                    runIfAttached(DcaSuccessLaunchAction(fragment))
                }
            }

            else -> {}
        }
    }
}
