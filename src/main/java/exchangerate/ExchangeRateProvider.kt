package exchangerate

import android.content.Context
import androidx.lifecycle.MutableLiveData
import api.model.ResponseUnifiedModel
import app.api4.ApiResult
import app.conversion.ConversionRateResponse
import app.conversion.RateUSDIDR
import app.repository.StockRepositoryProvider
import plugin.PluginBase

/**
 * The USD/IDR conversion rate of the US stock account (api/v1/conversion-rate), kept for the whole
 * process: [refresh] loads it again, [state] carries each load's outcome to the conversion form,
 * and the history and result screens read the last rate with [currentRate] (the rate at which
 * dollars are converted to rupiah; null before the first load).
 */
object ExchangeRateProvider {

    val state = MutableLiveData<ApiResult<ResponseUnifiedModel<ConversionRateResponse>>>()

    @Volatile
    private var rates: RateUSDIDR? = null

    fun refresh(context: Context) {
        val provider = StockRepositoryProvider(context)
        state.postValue(ApiResult.Loading())
        provider.tokenRepo.value.fetchList(
            { token -> provider.accountStockRepo.conversionRate(token) },
            object : PluginBase<ConversionRateResponse>() {
                override fun onSessionCreated(s: ResponseUnifiedModel<ConversionRateResponse>) {
                    rates = s.returnBody?.conversionRateUsdIdr
                    state.postValue(ApiResult.Success(s))
                }

                override fun onFailure(message: String) {
                    state.postValue(ApiResult.Failure(message))
                }
            }
        )
    }

    /** Starts a load for the conversion form, whose view model observes [state]. */
    fun register(context: Context) = refresh(context)

    fun currentRate(): String? = rates?.sell

    fun getRate(): String? = currentRate()

    /** The last rate, "0" before the first load. */
    fun rate(): String = currentRate() ?: "0"
}
