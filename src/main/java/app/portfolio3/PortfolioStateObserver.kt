/*
 * Renders the account-info request state on the portfolio screen: loading indicator,
 * pull-to-refresh spinner, balance visibility, stock list and empty layout. Success, Failure and
 * the fallback branch all stop the refresh spinner and hide loading. The fragment's enabled flag
 * limits the loading indicator to Empty results seen before the first Success or Failure clears
 * it. A non-null value that is not an ApiResult fails the cast.
 */
package app.portfolio3

import app.account.AccountInfoResponse
import app.api4.ApiResult
import app.fund.FundUseCase
import app.ui.binding6.PortfolioFragmentBinding
import id.co.alrozo.usstock.portfolio.ui.portfolio.PortfolioFragment
import toast.ToastHelper
import app.util.hide as gone
import app.util.show as visible

internal class PortfolioStateObserver(private val fragment: PortfolioFragment) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (val result = it as ApiResult<*>?) {
            is ApiResult.Empty -> {
                // After the first completed result this check fails, so later Empty results leave
                // the loading state as it is.
                if (fragment.enabled) {
                    PortfolioFragment.setLoadingState(fragment, true)
                }
            }

            is ApiResult.Success<*> -> {
                PortfolioFragment.setLoadingState(fragment, false)
                (fragment.binding!! as PortfolioFragmentBinding).swipeRefresh.isRefreshing =
                    false

                (result.data as AccountInfoResponse?)?.let {
                    // Show or hide the balance nominal text
                    fragment.updateBalanceVisibility(FundUseCase.isBalanceHidden(fragment.getHostContext()))

                    // Clear adapter before adding new data
                    fragment.adapter.data = null
                    fragment.adapter.data = it.assets

                    // Show the empty state when there are no stocks
                    val hasStocks = !it.assets.isNullOrEmpty()
                    (fragment.binding!! as PortfolioFragmentBinding).apply {
                        if (hasStocks) {
                            rvStocks.visible()
                            llStocksEmpty.gone()
                        } else {
                            rvStocks.gone()
                            llStocksEmpty.visible()
                        }
                    }
                }
                // Cleared even when the success carries no account info, so the loading indicator
                // stays off for later Empty results.
                fragment.enabled = false
            }

            is ApiResult.Failure -> {
                PortfolioFragment.setLoadingState(fragment, false)
                (fragment.binding!! as PortfolioFragmentBinding).swipeRefresh.isRefreshing =
                    false
                // A null failure message falls back to an empty string.
                ToastHelper.showToast(fragment.requireContext(), result.message ?: "", 104)
                fragment.enabled = false
            }

            else -> {
                (fragment.binding!! as PortfolioFragmentBinding).swipeRefresh.isRefreshing =
                    false
                // Reached for a null value or any other result type; the enabled flag is left
                // unchanged here.
                PortfolioFragment.setLoadingState(fragment, false)
            }
        }
    }
}
