/*
 * Runs one fetch of a trade's detail through HistoryRepository and publishes each stage, pending,
 * success or failure, to a single LiveData.
 */
package app.tradedetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.model.ResponseUnifiedModel
import app.api4.ApiResult
import app.model2.HistoryTradeDetailResponse
import app.network.Outcome
import app.repository.HistoryRepository

/**
 * Loads a trade's detail from [HistoryRepository] and exposes the
 * loading, success and failure states as LiveData.
 */
class TradeDetailViewModel(
    private val historyRepo: HistoryRepository
) : ViewModel() {

    private val stateLiveData = MutableLiveData<ApiResult<ResponseUnifiedModel<HistoryTradeDetailResponse>>>()
    /**
     * Exposes the same MutableLiveData instance as stateLiveData, so outside code can also set
     * values on it.
     */
    val state: MutableLiveData<ApiResult<ResponseUnifiedModel<HistoryTradeDetailResponse>>> = stateLiveData

    fun loadTradeDetail(transactionId: String) {
        // Empty is published before the request so observers can show loading. It is set
        // synchronously, so this method must run on the main thread.
        stateLiveData.value = ApiResult.Empty()

        historyRepo.fetchTradeDetail(
            fromDate = null,
            toDate = null,
            null,
            null,
            lastTransactionId = null,
            size = null,
            transactionId = transactionId,
            callback = object : Outcome<ResponseUnifiedModel<HistoryTradeDetailResponse>> {
                override fun onSessionCreated(result: ResponseUnifiedModel<HistoryTradeDetailResponse>) {
                    // Success wraps the whole response, including responses whose status is not 1.
                    // LiveData.setValue requires the main thread, so the repository must deliver
                    // both callbacks there.
                    stateLiveData.value = ApiResult.Success(result)
                }

                override fun onError(message: String) {
                    stateLiveData.value = ApiResult.Failure(message)
                }
            }
        )
    }
}
