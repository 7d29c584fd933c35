package app.settings3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api2.ApiService
import app.api4.ApiResult
import app.config.ConfigItemList
import registration.SubscriptionResponse

/**
 * ViewModel for the app settings screen. Holds the results of the account requests made from
 * the screen so the activity can observe them.
 */
class AccountSettingsViewModel(
    val accountController: ApiService
) : ViewModel() {

    /**
     * Each pair below exposes one MutableLiveData instance under two names, so a value posted
     * through the mutable name reaches observers of the other.
     */
    val mutableLanguage = MutableLiveData<ApiResult<Void>>()
    val language: MutableLiveData<ApiResult<Void>> = mutableLanguage

    val mutableTheme = MutableLiveData<ApiResult<ConfigItemList>>()
    val theme: MutableLiveData<ApiResult<ConfigItemList>> = mutableTheme

    val mutableRealtimeMarket = MutableLiveData<ApiResult<SubscriptionResponse>>()
    val realtimeMarket: MutableLiveData<ApiResult<SubscriptionResponse>> = mutableRealtimeMarket

    val mutableBradaRo = MutableLiveData<ApiResult<String>>()
    val bradaRo: MutableLiveData<ApiResult<String>> = mutableBradaRo
}
