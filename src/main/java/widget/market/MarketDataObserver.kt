package widget.market

import android.content.Context
import androidx.lifecycle.Observer
import app.api4.ApiResult
import app.market4.MarketCache
import id.co.alrozo.widget.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import market.MarketDataResponse
import market.MarketResponse2

/**
 * Observer for market data fetching operations
 */
internal class MarketDataObserver(
    private val state: WidgetDataState,
    private val context: Context,
    private val callback: (Boolean) -> Unit
) : Observer<ApiResult<*>> {

    /**
     * Only Success and Failure detach this observer. Other results leave it attached.
     */
    override fun onChanged(value: ApiResult<*>) {
        when (value) {
            is ApiResult.Success<*> -> {
                // Handle success case
                val marketData = value.data as MarketDataResponse?
                
                marketData?.marketList?.let { marketList ->
                    state.marketList.clear()
                    // A null list keeps the previous markets instead of clearing them.
                    state.marketList.addAll(marketList)
                }
                
                // Execute the final task; with an empty price list it stores the picked pairs, or
                // every market when none is picked. A new list per run, so the task's size check
                // counts only this run's matches.
                val temp = mutableListOf<MarketResponse2>()

                // Run the final task on the IO dispatcher
                CoroutineScope(Dispatchers.IO).launch {
                    // Nothing cancels this scope, and the callback runs on an IO thread.
                    finalMarketDataWidgetTask(
                        state = state,
                        context = context,
                        tempList = temp,
                        callback = CallbackAdapter(callback)
                    )
                }
                
                // Remove observer after success
                MarketCache.marketState.removeObserver(this)
            }
            
            is ApiResult.Failure -> {
                // Handle failure case
                val errorMessage = context.getString(R.string.no_data)
                
                // The reason is stored before callback(false), so readers see it on failure.
                state.cache.putString(
                    context = context,
                    key = "SHARED_PREF_KEY_WIDGET_LAST_ERROR_REASON_V3",
                    value = errorMessage,
                    storeName = "cache_data",
                    null
                )
                
                callback(false)
                // Detached on failure as well, so each observer handles a single result.
                MarketCache.marketState.removeObserver(this)
            }

            else -> {}
        }
    }
}
