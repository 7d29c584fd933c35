package dca.inactive

import android.view.View
import app.api4.ApiResult
import databinding.FragmentDcaInactiveBinding
import id.co.alrozo.feature.wallet_idr.ui.dca.dashboard.inactive_investment.DcaInactiveFragment
import kotlin.Unit
import toast.ToastHelper

/**
 * Renders the inactive DCA list for each loading result
 */
class DcaInactiveStateObserver(private val fragment: DcaInactiveFragment) : Function1<ApiResult<*>, Unit> {

    override fun invoke(result: ApiResult<*>) {
        when (result) {
            is ApiResult.Success<*> -> {
                fragment.hideLoading()
                // The list is rendered from viewModel.loadedItems, not from the result payload. An
                // empty list shows the empty-list view instead.
                if (fragment.viewModel.loadedItems.isNotEmpty()) {
                    (fragment.binding as FragmentDcaInactiveBinding).recyclerView.visibility = View.VISIBLE
                    (fragment.binding as FragmentDcaInactiveBinding).llEmptyList.visibility = View.GONE

                    // Keep the order: f(null) first, then f with the full loaded list.
                    fragment.adapter.submitList(null)
                    fragment.adapter.submitList(fragment.viewModel.loadedItems.toMutableList())
                } else { // load empty view
                    (fragment.binding as FragmentDcaInactiveBinding).recyclerView.visibility = View.GONE
                    (fragment.binding as FragmentDcaInactiveBinding).llEmptyList.visibility = View.VISIBLE
                }
            }

            is ApiResult.Failure -> {
                fragment.hideLoading()
                // A failure with a null message only hides loading, with no toast. Other result
                // types, such as the Empty posted before each page fetch, change nothing here.
                result.message?.let { ToastHelper.showToast(fragment.hostContext, it, 102) }
            }
            else -> {}
        }
    }

}
