package app.orderhistory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.model.ResponseUnifiedModel
import app.api4.ApiResult
import app.callback.ResultCallback
import app.model2.HistoryTradeDetailResponse

class MarketStockViewModel(
    private val marketStockRepo: ResultCallback
) : ViewModel() {

    val resultLiveData = MutableLiveData<ApiResult<ResponseUnifiedModel<*>>>()
    /**
     * This exposes the same mutable instance as resultLiveData, so callers can write to it too.
     */
    val result: MutableLiveData<ApiResult<ResponseUnifiedModel<*>>> get() = resultLiveData

    /**
     * The trade detail screen's cancel request state: the same holder as [resultLiveData], which
     * the request's callback fills, typed as that screen reads it.
     */
    @Suppress("UNCHECKED_CAST")
    val state: MutableLiveData<ApiResult<ResponseUnifiedModel<HistoryTradeDetailResponse>>?>
        get() = resultLiveData as MutableLiveData<ApiResult<ResponseUnifiedModel<HistoryTradeDetailResponse>>?>

    /** The repository the requests go through. */
    val repo: ResultCallback get() = marketStockRepo
}
