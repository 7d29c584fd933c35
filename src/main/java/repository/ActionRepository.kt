/*
 * Runs two remote data-source calls and reports each through its own LiveData as Empty, then
 * Success or Failure. submit feeds events, which carries only success or the error message;
 * showError feeds state with the returned Unstake data.
 */
package repository

import androidx.lifecycle.MutableLiveData
import app.api4.ApiResponse
import app.api4.ApiResult
import app.earn.remote.EarnRemoteDataSource
import plugin.LegacyPluginBase
import unstake.Unstake
import viewstate.PortfolioEventSink

class ActionRepository(private val dataSource: EarnRemoteDataSource) : PortfolioEventSink {
    override val state: MutableLiveData<ApiResult<Unstake>> = MutableLiveData()
    override val events: MutableLiveData<ApiResult<Unit>> = MutableLiveData<ApiResult<Unit>>()

    override fun submit(amount: String?, staking_queue_id: String?) {
        // Empty is set before the call, so observers see the request as in flight until a callback
        // replaces it.
        events.value = ApiResult.Empty()
        // A null amount or queue id is sent as an empty string.
        dataSource.createAccount(amount.orEmpty(), staking_queue_id.orEmpty(),
            object : LegacyPluginBase<Void>() {
                override fun onError(message: String) {
                    events.value = ApiResult.Failure(message)
                }

                override fun onEventReady(response: ApiResponse<Void>) {
                    events.value = ApiResult.Success(Unit)
                }
            })
    }

    override fun showError(trx_id: String?) {
        state.value = ApiResult.Empty()
        dataSource.fetchAccount(object : LegacyPluginBase<Unstake>() {
            override fun onError(message: String) {
                state.value = ApiResult.Failure(message)
            }

            override fun onEventReady(response: ApiResponse<Unstake>) {
                state.value = ApiResult.Success(response.data)
            }
        }, trx_id.orEmpty())
    }
}
