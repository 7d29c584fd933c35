/*
 * Observer for the active-DCA list request on DcaActiveFragment. On success it hides loading. When
 * the response has an activeDca list, it shows either the list or the empty-state view and submits
 * the list to the adapter. On failure it shows the message as a toast when one exists and hides
 * loading. Other states, such as loading, are ignored.
 */
package app.dca

import android.view.View
import app.api4.ApiResult
import app.dca.model.ActiveDcaListResponse
import databinding.FragmentDcaActiveBinding
import id.co.alrozo.feature.wallet_idr.ui.dca.dashboard.active_investment.DcaActiveFragment
import toast.ToastHelper

internal class DcaListResultHandler(private val fragment: DcaActiveFragment) : (ApiResult<ActiveDcaListResponse>) -> Unit {
    override fun invoke(result: ApiResult<ActiveDcaListResponse>) {
        when (result) {
            is ApiResult.Success -> {
                fragment.hideLoading()
                val active = result.data?.activeDca
                // A null list leaves both views and the adapter unchanged, and loading is still
                // hidden.
                if (active != null) {
                    with(fragment.binding as FragmentDcaActiveBinding) {
                        recyclerView.visibility = if (!active.isEmpty()) View.VISIBLE else View.GONE
                        llEmptyList.visibility = if (!active.isEmpty()) View.GONE else View.VISIBLE
                    }
                    fragment.adapter.submitList(active)
                }
            }
            is ApiResult.Failure -> {
                result.message?.let {
                    ToastHelper.showToast(fragment.getHostContext(), it, 102)
                }
                fragment.hideLoading()
            }
            else -> {}
        }
    }
}
