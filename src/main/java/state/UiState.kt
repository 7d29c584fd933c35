package state

import app.api4.ApiResult

/**
 * The request states as the coin address screen (CoinAddAddressActivity) posts them into its view
 * model's ApiResult live data: [Loading] is ApiResult.Loading.
 */
object UiState {
    @Suppress("FunctionName")
    fun <T> Loading(): ApiResult<T> = ApiResult.Loading()
}
