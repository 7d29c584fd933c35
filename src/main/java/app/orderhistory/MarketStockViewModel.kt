package app.orderhistory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.model.ResponseUnifiedModel
import app.api4.ApiResult
import app.callback.ResultCallback

class MarketStockViewModel(
    private val marketStockRepo: ResultCallback
) : ViewModel() {

    val resultLiveData = MutableLiveData<ApiResult<ResponseUnifiedModel<*>>>()
    /**
     * This exposes the same mutable instance as resultLiveData, so callers can write to it too.
     */
    val result: MutableLiveData<ApiResult<ResponseUnifiedModel<*>>> get() = resultLiveData
}
