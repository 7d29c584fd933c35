package state

import androidx.lifecycle.c0_2
import app.api4.ApiResult
import exchange.websocket.CoinTicker
import home.HomeState

/**
 * The pro home's data: the realtime ticker list parsed from the socket ([loadingState]) and the
 * home answer ([errorState]), with the calls that fill them.
 */
interface ResultStateStore {

    val errorState: c0_2<ApiResult<HomeState>>
    val loadingState: c0_2<ApiResult<List<CoinTicker>>>

    fun parseRealtime(message: String)

    fun getHome(loading: Boolean)
}
