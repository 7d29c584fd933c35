/*
 * Forwards loaded favourites to the view model's LiveData; postValue works from any thread and
 * delivers the list on the main thread.
 */
package zenbelio

import app.market4.FavouriteListUseCase
import market.MarketResponse2

class FavoriteMarketDataListener(private val viewModel: ZenbeLioViewModel) : FavouriteListUseCase.FavouriteListListener {

    override fun onFavouritesLoaded(marketData: List<MarketResponse2>) {
        viewModel.marketDataLive.postValue(marketData)
    }
}
