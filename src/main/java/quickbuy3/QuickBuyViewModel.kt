/*
 * Holds the quick-buy screen's state and calls the repository. Each fetch first sets its ApiResult
 * LiveData to Empty, and a callback later replaces it with Success or Failure. The screen sets the
 * pair, the amount (held in price) and the chosen channel before validateOrder and submitOrder use
 * them. The configuration that bounds the amount arrives through QuickBuyDetailCallback into
 * orderBookState. Each ...Live property captures its LiveData object at construction, so
 * reassigning the matching var would leave the Live property on the old object.
 */
package quickbuy3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsManager
import app.api4.ApiResponse
import app.api4.ApiResponse2
import app.api4.ApiResult
import app.market7.MarketDetailResponse
import app.search.callback.SearchHistoryCallbacks
import java.math.BigDecimal
import kotlinx.coroutines.launch
import plugin.LegacyPluginBase
import plugin.PluginBase
import quickbuy2.CheckoutQuickBuyResponse
import quickbuy2.MarketTradesModel
import quickbuy2.PaymentChannelModel
import quickbuy2.PendingQuickBuyResponse
import quickbuy2.QuickBuyConfigResponse
import quickbuy2.QuickBuyRequest

class QuickBuyViewModel(
    val repository: SearchHistoryCallbacks
) : ViewModel() {
    /**
     * The repository's store is taken as LiveData of market-trade updates with no runtime check on
     * the type of its contents.
     */
    @Suppress("UNCHECKED_CAST")
    val pairUpdates: LiveData<MarketTradesModel?> = repository.getStore() as LiveData<MarketTradesModel?>

    init {
        MutableLiveData<Any?>()
    }

    /**
     * Filled by QuickBuyDetailCallback with the result of the configuration request.
     */
    var detailState = MutableLiveData<ApiResult<QuickBuyConfigResponse>>()
    val detailStateLive = detailState

    /**
     * Holds the raw configuration, whose minimumBuy and maximumBuy bound the amount in
     * validateOrder; validation fails while this is still unset.
     */
    var orderBookState = MutableLiveData<QuickBuyConfigResponse>()
    val orderBookStateLive = orderBookState

    init {
        MutableLiveData<Any?>()
        MutableLiveData<Any?>()
    }

    /**
     * Set by fetchPendingQuickBuy; on success, tradeList receives the same list.
     */
    var tradeState = MutableLiveData<ApiResult<List<PendingQuickBuyResponse>>>()
    val tradeStateLive = tradeState
    var tradeList = MutableLiveData<List<PendingQuickBuyResponse>>()

    var orderState = MutableLiveData<ApiResult<CheckoutQuickBuyResponse>>()
    val orderStateLive = orderState

    /** [orderState] under the name the confirmation's submit resets it by. */
    val checkoutState: MutableLiveData<ApiResult<CheckoutQuickBuyResponse>> get() = orderState
    var orderResult = MutableLiveData<CheckoutQuickBuyResponse>()
    val orderResultLive = orderResult

    /**
     * Set by fetchMarketDetail, which loadPairDetail also reaches.
     */
    var realtimeState = MutableLiveData<ApiResult<MarketDetailResponse>>()
    val realtimeStateLive = realtimeState

    /**
     * The chosen payment channel. Its id is sent at checkout and reported in the confirmation
     * analytics, and submitOrder does nothing while it is null.
     */
    var selectedPair: PaymentChannelModel? = null
    var loadMarketData: MutableList<String> = mutableListOf()
    var isOrderValid: MutableList<PaymentChannelModel> = mutableListOf()
    @JvmField
    var currentSymbol: String = "0"
    /**
     * submitOrder sends this value as the amount through toInt, and validateOrder compares it with
     * the buy limits.
     */
    var price: String = "0"
    var quantity: String = "0"
    /**
     * Reported as the last price in every confirmation analytics event.
     */
    @JvmField
    var total: String = "0"
    /**
     * submitOrder strips underscores before sending, so ABC_XYZ is sent as ABCXYZ.
     */
    var currentPair: String = "0"


    fun fetchMarketDetail(pair: String) {
        // Empty marks the request as in flight until the callback replaces it.
        realtimeState.value = ApiResult.Empty()
        repository.getMarketDetail(object : LegacyPluginBase<MarketDetailResponse>() {
            override fun onFailure(message: String) {
                realtimeState.value = ApiResult.Failure(message)
            }

            override fun onEventReady(result: ApiResponse<MarketDetailResponse>) {
                realtimeState.value = ApiResult.Success(result.data)
            }
        }, pair)
    }


    /** [fetchMarketDetail] under the name the quick-buy history detail loads a pair's price by. */
    fun loadPairDetail(pair: String) = fetchMarketDetail(pair)

    fun fetchPendingQuickBuy() {
        tradeState.value = ApiResult.Empty()
        repository.getPendingQuickBuy(object : PluginBase<List<PendingQuickBuyResponse>>() {
            override fun onFailure(message: String) {
                tradeState.value = ApiResult.Failure(message)
            }

            override fun onEventCreated(response: ApiResponse2<List<PendingQuickBuyResponse>>) {
                tradeState.value = ApiResult.Success(response.data)
                tradeList.value = response.data
            }
        })
    }


    // The amount must lie within the configured minimum and maximum buy limits.
    fun validateOrder(): Boolean {
        // With limits 10000 and 5000000, price 500 fails the minimum check and 20000 passes.
        // Blank, "0" or missing limits fail before any BigDecimal is built. Non-numeric text makes
        // the BigDecimal constructor throw NumberFormatException.
        val blank = price.isBlank()
        if (blank || price == "0" || price == "") return false
        if (orderBookStateLive.value?.minimumBuy == null || orderBookStateLive.value?.maximumBuy == null) return false
        if (BigDecimal(price) < BigDecimal(orderBookStateLive.value?.minimumBuy ?: 0)) return false
        if (BigDecimal(price) > BigDecimal(orderBookStateLive.value?.maximumBuy ?: 0)) return false
        return true
    }

    /** The confirmation's Confirm: checks out the picked channel for the pair and amount into [orderState]; nothing is sent without a channel. */
    fun submitOrder() {
        val channelCode = selectedPair?.id ?: return
        // Empty is set only after the channel check, and QuickBuyOrderCallback later replaces it
        // with Success or Failure.
        orderState.value = ApiResult.Empty()
        // price.toInt() throws NumberFormatException for decimals or values beyond Int range, and
        // orderState has already been set to Empty when that happens.
        repository.checkout(
            QuickBuyRequest(pair = currentPair.replace("_", ""), amount = price.toInt(), paymentChannel = channelCode),
            QuickBuyOrderCallback(this))
    }

    /** The confirmation screen's analytics events (back, terms checkbox, confirm). */
    fun trackingClickBackQuickBuyConfirmation() = trackConfirmation("ma_click_back_direct_buy_confirmation")
    fun trackingProceedCheckboxTerms() = trackConfirmation("ma_click_terms_direct_buy_confirmation")
    fun trackingClickConfirmProceed() = trackConfirmation("ma_click_confirm_direct_buy")

    /**
     * Each event carries total and the channel id, or an empty string when no channel is chosen.
     */
    private fun trackConfirmation(event: String) = AnalyticsManager.sendEvent(event, mapOf(
        "ma_direct_buy_last_price" to total, "ma_direct_buy_payment_channel" to selectedPair?.id.orEmpty()))

    /**
     * Saves the text under currentSymbol in a viewModelScope coroutine, which is cancelled when
     * the view model is cleared. currentSymbol is never null and starts as "0" until the screen
     * sets it.
     */
    fun parseRealtimeTrade(data: String) {
        viewModelScope.launch {
            currentSymbol?.let {
                repository.saveQuery(data, it)
            }
        }
    }
}
