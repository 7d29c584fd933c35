/*
 * Holds the confirmation screen's request state and the id of the latest conversion.
 */
package app.conversion.confirmation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import api.model.ResponseUnifiedModel
import app.api4.ApiResult
import app.callback2.StockEventListener
import app.conversion.ConvertData

class ConversionConfirmViewModel(val repo: StockEventListener) : ViewModel() {
    /**
     * result is bound to this instance only at construction, so assigning a new LiveData here
     * leaves result on the old one.
     */
    var mutableResult = MutableLiveData<ApiResult<ResponseUnifiedModel<ConvertData>>>()
    val result: MutableLiveData<ApiResult<ResponseUnifiedModel<ConvertData>>> = mutableResult

    var lastQuoteId = ""
}
