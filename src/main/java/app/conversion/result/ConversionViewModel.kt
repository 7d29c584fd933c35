/*
 * Holds the conversion result state as LiveData: the callback writes into result, and the screen
 * observes liveResult, which is the same object exposed read-only.
 */
package app.conversion.result

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.model.ResponseUnifiedModel
import app.api4.ApiResult
import app.callback2.StockEventListener
import app.conversion.ConversionStatusData

class ConversionViewModel(
    private val conversionRepo: StockEventListener,
) : ViewModel() {

    var result = MutableLiveData<ApiResult<ResponseUnifiedModel<ConversionStatusData>?>>()
        private set
    val liveResult: LiveData<ApiResult<ResponseUnifiedModel<ConversionStatusData>?>> = result

    /** The data source, [result] and [liveResult] under the names the result screen reads them by. */
    val repository: StockEventListener get() = conversionRepo
    /**
     * Both aliases return the same instance as result, so a value written through mutableUiState
     * is seen on uiState.
     */
    val mutableUiState: MutableLiveData<ApiResult<ResponseUnifiedModel<ConversionStatusData>?>> get() = result
    val uiState: LiveData<ApiResult<ResponseUnifiedModel<ConversionStatusData>?>> get() = liveResult
}
