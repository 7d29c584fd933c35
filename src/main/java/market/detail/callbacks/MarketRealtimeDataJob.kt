/*
 * Fetches data for fsym and tsym through the use case and posts it to priceLive; a null result
 * posts nothing.
 */
package market.detail.callbacks

import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailActivityViewModel

internal fun MarketDetailActivityViewModel.processRealtimeData(
    fsym: String,
    tsym: String

) {

    val data  = useCase.fetchNewsDetail(
        fsym,
        tsym,

        )?: return
    priceLive.postValue(data)
}
