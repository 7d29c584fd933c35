package conversion.form

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import api.model.ResponseUnifiedModel
import app.api4.ApiResult
import app.callback2.StockEventListener
import app.conversion.ConversionConfigResponse
import app.conversion.ConversionConfigWrapper
import app.rates.ExchangeRateProvider
import plugin.PluginBase

class ConversionViewModel(
    private val conversionRepo: StockEventListener
) : ViewModel() {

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

    /** The last limits and fee the conversion config delivered; null before the first. */
    private var limits: ConversionConfigResponse? = null

    /**
     * What the form draws from: both rates (from [ExchangeRateProvider.state]) and the limits of
     * each direction (from the config in [conversionResult]). A new value follows each rate or
     * config that arrives.
     */
    val config = MediatorLiveData<ConversionFormConfig>().apply {
        addSource(ExchangeRateProvider.state) { state ->
            val rate = (state as? ApiResult.Success)?.data?.returnBody?.conversionRateUsdIdr ?: return@addSource
            buyRate = rate.buy?.toDoubleOrNull() ?: 0.0
            sellRate = rate.sell?.toDoubleOrNull() ?: 0.0
            value = formConfig()
        }
        addSource(conversionResult) { result ->
            limits = (result as? ApiResult.Success)?.data?.returnBody?.conversionConfig ?: return@addSource
            value = formConfig()
        }
    }

    /** IDR buys dollars (type 101) within min_idr..max_idr; dollars sell within min_usd..max_usd. */
    private fun formConfig() = ConversionFormConfig(
        buyRate = buyRate,
        sellRate = sellRate,
        buyMin = limits?.minIdr?.toDoubleOrNull(),
        buyMax = limits?.maxIdr?.toDoubleOrNull(),
        sellMin = limits?.minUsd?.toDoubleOrNull(),
        sellMax = limits?.maxUsd?.toDoubleOrNull()
    )

    /** Where the form loads its limits and fee from. */
    val dataSource = ConfigSource()

    inner class ConfigSource {
        /** Requests the conversion config; the callback posts it into [conversionResult]. */
        fun fetchConfig(callback: PluginBase<*>) = conversionRepo.onStockSelected(callback)
    }
}

/** One state of the conversion form: the two rates and each direction's limits (null when unknown). */
class ConversionFormConfig(
    val buyRate: Double,
    val sellRate: Double,
    val buyMin: Double?,
    val buyMax: Double?,
    val sellMin: Double?,
    val sellMax: Double?
)
