/*
 * Pushes each favourites list that is reported straight into the use case's market LiveData,
 * replacing whatever list it held.
 */
package app.daltalio

import app.market4.FavouriteListUseCase
import id.co.alrozo.feature.home.lite.domain.usecase.DaltaLioUseCaseImpl
import market.MarketResponse2

class MarketDataObserver(
    private val useCase: DaltaLioUseCaseImpl
) : FavouriteListUseCase.FavouriteListListener {

    override fun onFavouritesLoaded(marketData: List<MarketResponse2>) {
        useCase.getMarketLiveData().value = marketData
    }
}
