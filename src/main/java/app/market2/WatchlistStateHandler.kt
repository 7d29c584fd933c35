package app.market2

import app.api4.ApiResult
import id.co.alrozo.feature.market.detail.lite.ui.MarketDetailActivity

/**
 * Handles watchlist state updates and synchronizes UI state.
 */
class WatchlistStateHandler(
    private val activity: MarketDetailActivity
) : (ApiResult<*>) -> Unit {

    /**
     * Only a success result changes the button. Any other result leaves its selected state
     * unchanged.
     */
    override fun invoke(result: ApiResult<*>) {
        when (result) {
            is ApiResult.Success<*> -> {
                val watchlist = result.data as List<String>?
                val isInWatchlist = watchlist?.let { list ->
                    val matchingItem = list.firstOrNull { item ->
                        item.equals(activity.viewModel.exchange, ignoreCase = true)
                    }
                    // The exchange matches case-insensitively. A null list, no match or an empty
                    // matching entry all count as not in the watchlist.
                    !matchingItem.isNullOrEmpty()
                } ?: false

                (activity.binding as app.buttons.ActivityMarketDetailBinding).apply {
                    btnWatchlist.setSelected(isInWatchlist)
                }
            }
            else -> {
            }
        }
    }
}

/** The market detail's favourite (watchlist) toggle under the name this handler reads it by. */
private val app.buttons.ActivityMarketDetailBinding.btnWatchlist get() = ivFavorite
