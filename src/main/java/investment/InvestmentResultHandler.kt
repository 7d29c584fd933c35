/*
 * Handles the result of a stop request for the detail fragment. Empty shows the host activity's
 * loading indicator. Success hides it, stores the returned detail, resets and reloads the use
 * case, rebuilds the rows and the summary, and shows a success toast. Failure hides the loader and
 * shows the error message. Loading is shown only when the activity is a BaseActivity2.
 */
package investment

import app.api4.ApiResult
import app.dca.model.DcaDetail
import app.main2.BaseActivity2
import id.co.alrozo.feature.wallet_idr.ui.dca.detail.content.DetailInvestmentContentFragment
import id.co.alrozo.wallet_idr.R
import toast.ToastHelper

class InvestmentResultHandler(private val fragment: DetailInvestmentContentFragment) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (result) {
            is ApiResult.Empty<*> -> {
                (fragment.requireActivity() as? BaseActivity2<*>)?.showLoading(true)
            }
            is ApiResult.Success<*> -> {
                (fragment.requireActivity() as? BaseActivity2<*>)?.dismissLoading()
                // The cast throws ClassCastException if the data is not a DcaDetail.
                fragment.viewModel.detail = result.data as DcaDetail
                fragment.viewModel.useCase.resetSequence()
                fragment.viewModel.reload()
                fragment.buildDetailItems()
                fragment.updateSummaryViews()
                ToastHelper.showToast(fragment.requireContext(), fragment.resources.getString(R.string.success_stop_investment), 101, false)
            }
            is ApiResult.Failure<*> -> {
                (fragment.requireActivity() as? BaseActivity2<*>)?.dismissLoading()
                // A null message produces a toast with empty text.
                ToastHelper.showToast(fragment.requireContext(), result.message ?: "", 102, true)
            }
        }
    }
}
