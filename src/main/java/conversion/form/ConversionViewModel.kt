package conversion.form

import androidx.lifecycle.c0_2 as MutableLiveData
import androidx.lifecycle.ViewModel
import api.model.ResponseUnifiedModel
import app.api4.ApiResult
import app.callback2.StockEventListener
import app.conversion.ConversionConfigWrapper
import app.rates.ExchangeRateProvider

class ConversionViewModel(
    private val conversionRepo: StockEventListener
) : ViewModel() {

    val config = ExchangeRateProvider.state
    /**
     * Filled in by RateObserver from the rate strings. Both stay 0.0 until a rate arrives.
     */
    var buyRate = 0.0
    var sellRate = 0.0

    val conversionResult = MutableLiveData<ApiResult<ResponseUnifiedModel<ConversionConfigWrapper>>>()
    /**
     * The same object as conversionResult, so observers of result see what the callback posts.
     */
    val result = conversionResult

    private val _errorMessage = MutableLiveData<String>()
    val error = _errorMessage

}
