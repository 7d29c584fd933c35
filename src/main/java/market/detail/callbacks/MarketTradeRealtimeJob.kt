/*
 * Fetches a list for fsym, indicator and tsym through the use case and posts it to tickerListLive;
 * an empty list posts nothing, so the previous value stays.
 */
package market.detail.callbacks

import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailActivityViewModel
import androidx.lifecycle.MutableLiveData

internal fun MarketDetailActivityViewModel.processTradeRealtime(
    fsym: String,
    indicator: String,
    tsym: String

) {

    val list = useCase.fetchMarketList(
        fsym,
        indicator,
        tsym
    )

    if (list.isEmpty()) {
        return
    }

    (tickerListLive as MutableLiveData<Any?>).postValue(list)
}
