package state

import androidx.lifecycle.MutableLiveData
import app.api4.ApiResult
import exchange.websocket.CoinTicker
import home.HomeState

/**
 * The pro home's data: the realtime ticker list parsed from the socket ([loadingState]) and the
 * home answer ([errorState]), with the calls that fill them.
 */
interface ResultStateStore {

    val errorState: MutableLiveData<ApiResult<HomeState>>
    val loadingState: MutableLiveData<ApiResult<List<CoinTicker>>>

    fun parseRealtime(message: String)

    fun getHome(loading: Boolean)
}
