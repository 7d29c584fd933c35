/*
 * Maps each ApiResult of market summaries onto the fragment's ErrorListBinding. Empty shows the
 * progress bar, Success shows the list, and any other state shows the error page. On Success with
 * a non-empty summary list, the items are filtered by base coin on the IO dispatcher. The result
 * then goes back to the main thread, where it feeds the existing adapter or the fragment's
 * showMarketList, falling back to placeholderItems when nothing matches. A null or empty summary
 * list leaves the visible list as it was.
 */
package market.detail.externalmarket

import android.view.View
import app.api4.ApiResult
import app.market7.MarketDetailExternalMarketItem
import app.market7.MarketDetailSummaries
import app.ui.bindings.ErrorListBinding
import id.co.alrozo.feature.market.detail.pro.ui.externalmarket.MarketDetailExternalMarketFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ExternalMarketStateObserver(
    private val fragment: MarketDetailExternalMarketFragment
) : (ApiResult<MarketDetailSummaries>) -> Unit {

    override fun invoke(state: ApiResult<MarketDetailSummaries>) {
        if (state is ApiResult.Empty) {
            // The binding is cast here, so a binding of any other type throws ClassCastException.
            with(fragment.binding as ErrorListBinding) {
                progressBar.visibility = View.VISIBLE
                errorPage.visibility = View.GONE
                recyclerView.visibility = View.GONE
            }
        } else if (state is ApiResult.Success) {
            with(fragment.binding as ErrorListBinding) {
                progressBar.visibility = View.GONE
                errorPage.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
            }
            state.data?.summaries?.let { summaries ->
                val baseCurrency = fragment.viewModel.baseCurrency
                if (summaries.isNotEmpty()) {
                    var newFilterList: MutableList<MarketDetailExternalMarketItem> = mutableListOf()

                    // This scope is not tied to the fragment's lifecycle, so the work is not
                    // cancelled when the fragment goes away. Only the check after switching back
                    // to Main keeps it from touching a detached view.
                    CoroutineScope(Dispatchers.IO).launch {
                        // Keep only markets that share the selected pair's base coin
                        newFilterList = summaries.filter {
                            // Compares the text before the first underscore, ignoring case, so
                            // pair "BTC_usdt" matches baseCurrency "btc_idr".
                            // (the item's coin field carries that pair code; a code without "_" is
                            // compared whole).
                            val coin = it.coin.orEmpty().substringBefore("_")
                            // For example, baseCurrency "eth" has no underscore and stays "eth",
                            // so it matches items whose coin is "ETH_idr".
                            val base = baseCurrency.substringBefore("_")
                            coin.equals(base, true)
                        }.toMutableList()

                        withContext(Dispatchers.Main) {
                            // Nothing is updated once the fragment's view is gone.
                            if (!fragment.isAdded || fragment.view == null) return@withContext
                            try {
                                newFilterList.let {
                                    if (it.isNotEmpty()) {
                                        // The adapter receives the list directly when it exists.
                                        // Otherwise showMarketList is given the filtered items to
                                        // display.
                                        fragment.externalMarketAdapter?.let { adapter ->
                                            adapter.submitList(it)
                                        } ?: run {
                                            fragment.showMarketList(it)
                                        }
                                    } else {
                                        // When no summary shares the base coin, the placeholder
                                        // items are shown instead of an empty list.
                                        fragment.showMarketList(fragment.placeholderItems)
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        } else {
            // Failure, and any other non-Empty, non-Success state, hides the list and the spinner
            // and shows the error page.
            with(fragment.binding as ErrorListBinding) {
                progressBar.visibility = View.GONE
                recyclerView.visibility = View.GONE
                errorPage.visibility = View.VISIBLE
            }
        }
    }
}
