/*
 * Reacts to the account info request state on the market list. Empty does nothing. Every other
 * state, null included, stops the pull-to-refresh spinner. On Failure a toast shows the message,
 * or an empty string when the message is null.
 */
package app.market.list2

import app.account.AccountInfoResponse
import app.api4.ApiResult
import toast.ToastHelper
import app.waitinglist.WaitingListStatus
import databinding.MarketListBinding
import id.co.alrozo.usstock.market.market_list.MarketListFragment

class LoadingStateObserver(private val fragment: MarketListFragment) : (ApiResult<AccountInfoResponse>?) -> Unit {
    override fun invoke(g: ApiResult<AccountInfoResponse>?) {
        when (g) {
            is ApiResult.Empty -> {}
            is ApiResult.Success -> {
                (fragment.binding as MarketListBinding).swipeRefreshLayout.isRefreshing = false
                // Each success builds a new callback bound to this fragment.
                WaitingListStatus.dispatchStatus(KycStatusCallback(fragment))
            }
            is ApiResult.Failure -> {
                (fragment.binding as MarketListBinding).swipeRefreshLayout.isRefreshing = false
                ToastHelper.showToast(
                    fragment.hostContext, g.message ?: "", 102
                )
            }
            else -> {
                (fragment.binding as MarketListBinding).swipeRefreshLayout.isRefreshing = false
            }
        }
    }
}

/** The list's pull-to-refresh, under the name this observer reads it by. */
private val MarketListBinding.swipeRefreshLayout get() = swipeRefresh
