package app.fund

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.p_2
import androidx.lifecycle.MutableLiveData
import app.analytics4.IntervalClickListener
import app.api4.ApiResponse
import app.api4.ApiResult
import app.feature.FeatureStatusCache
import app.funds.FundsBalanceFetcher
import app.funds.FundsService
import app.funds.PnlFetcher
import app.funds.TokenFundsFetcher
import app.signin.SignInRepository
import app.status.model.AssetDetail
import app.status.model.AssetSummary
import app.status.model.PnlResponse
import eventbus.EventBus
import fundevents.ConnectionEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import plugin.LegacyPluginBase
import database2.PrefsHelper
import utils.StringUtils

/**
 * FundUseCase.
 * Handles loading and merging fund (balance) and PnL data,
 * exposes LiveData for UI observation.
 */
object FundUseCase {

    /** Result state of the funds balance request */
    @JvmField val fundsResult = MutableLiveData<ApiResult<AssetSummary>>()

    /** Latest funds balance */
    val balanceResult = MutableLiveData<AssetSummary>()
    /**
     * This is the same LiveData instance as balanceResult, not a copy.
     */
    val balanceAlias = balanceResult

    init {
        // Unused LiveData instance
        MutableLiveData<Any>()
    }

    /** A LiveData nothing posts to; the pro trade screen reads it once as its default chart interval. */
    val amp = MutableLiveData<Any>()

    /** Indicates whether this is the first time loading */
    var isFirstLoad = true

    /** Result state of the token asset detail request */
    val pnlResult = MutableLiveData<ApiResult<AssetDetail>>()

    /** Latest token asset detail */
    val pnlLiveData = MutableLiveData<AssetDetail>()
    /**
     * This is the same LiveData instance as pnlLiveData, not a copy.
     */
    val pnlAlias = pnlLiveData

    /** Loading state of the combined fund data */
    val fundLoadingState = MutableLiveData<ApiResult<AssetSummary>>()

    /** Scope for loading data */
    val scope = CoroutineScope(Dispatchers.Main)

    /** Result state and latest value of the PnL (profit and loss) request */
    val pnlState = MutableLiveData<ApiResult<PnlResponse>>()
    val pnlBalance = MutableLiveData<PnlResponse>()

    /**
     * Loads the asset detail for the given token.
     * Updates pnlResult and pnlLiveData with the response.
     */
    @JvmStatic
    fun loadFunds(context: Context, token: String, showLoading: Boolean) {
        // When showLoading is false, pnlResult keeps its previous state until the response
        // arrives.
        if (showLoading) {
            pnlResult.value = ApiResult.Empty()
        }
        val service = FundsService(context)
        val callback = object : LegacyPluginBase<AssetDetail>() {
            override fun onError(message: String) {
                p_2.m(message, pnlResult)
            }

            override fun onEventReady(e1: ApiResponse<AssetDetail>) {
                pnlResult.value = ApiResult.Success(e1.data)
                pnlLiveData.value = e1.data
            }
        }
        // Success and failure reach pnlResult only through the callback, asynchronously.
        service.apiClient.call(TokenFundsFetcher(service, token), callback)
    }

    /**
     * Fetches and processes financial data (balances and PNL) in a coordinated manner
     *
     * This function:
     * 1. Fetches balance data on a background dispatcher
     * 2. Fetches PNL data the same way when the "pnl_coin" flag is enabled
     * 3. Waits for both operations to complete
     * 4. Combines and processes the results
     * 5. Updates the UI LiveData with the final result
     */
    fun getFinalFundData(context: Context) {
        // Does nothing unless isSignInRequired returns true.
        if (SignInRepository.isSignInRequired()) {
            // Only the first call starts the fetches, and nothing here sets the flag back to true.
            // Later calls only post Loading.
            if (isFirstLoad) {
                isFirstLoad = false
                // The flag is read once, before launch, so a change during the fetch has no effect
                // on this run.
                val isPnlEnabled = FeatureStatusCache.getFlag(null, "pnl_coin")

                scope.launch {
                    // Initialize loading state
                    fundLoadingState.postValue(ApiResult.Empty())

                    // The balance fetch and the PnL fetch run one after the other, so PnL starts
                    // only after balance has finished.
                    val fundsSuccess = withContext(Dispatchers.IO) {
                        // Suspends until FundsCallback resumes the continuation. That callback
                        // must resume exactly once, or this coroutine never continues.
                        // Cancellation does not stop the request.
                        suspendCancellableCoroutine<Boolean> { continuation ->
                            val service = FundsService(context)
                            val callback = FundsCallback(context, continuation)
                            service.apiClient.call(FundsBalanceFetcher(service), callback)
                        }
                    }

                    // With the flag off, pnlSuccess is false, so a successful balance fetch takes
                    // the second branch.
                    val pnlSuccess = if (!isPnlEnabled) false else {
                        withContext(Dispatchers.IO) {
                            suspendCancellableCoroutine<Boolean> { continuation ->
                                val service = FundsService(context)
                                val callback = PnlCallback(continuation)
                                service.apiClient.call(PnlFetcher(service), callback)
                            }
                        }
                    }

                    // Handle results based on success/failure
                    when {
                        // This runs in a new IO scope that is not tied to scope. fundLoadingState
                        // is not set in this branch by this code.
                        fundsSuccess && pnlSuccess -> {
                            CoroutineScope(Dispatchers.IO).launch {
                                mergedDataPnl()
                            }
                        }

                        // Reports success with the current value of balanceResult, which
                        // FundsCallback updates on success.
                        fundsSuccess && !pnlSuccess -> {
                            fundLoadingState.postValue(
                                ApiResult.Success(
                                    balanceResult.value,
                                ) as ApiResult<AssetSummary>,
                            )
                        }

                        else -> {
                            // Reached whenever the balance fetch failed, whatever the PnL fetch
                            // returned.
                            StringUtils.postError("call api failed", fundLoadingState)
                        }
                    }
                }

                // Runs 1000 ms after the first load starts, whether or not the fetches have
                // finished.
                Handler(Looper.getMainLooper()).postDelayed(IntervalClickListener(8), 1000)
            } else {
                fundLoadingState.value = ApiResult.Loading()
            }
        }
    }

    @JvmStatic
    fun isBalanceHidden(context: Context): Boolean {
        // A missing value, or any text other than "true" in any case, reads as false.
        return java.lang.Boolean.parseBoolean(
            PrefsHelper.SharedPrefsCache().getString(
                context,
                "SHARED_PREF_KEY_ASSET_BALANCE_HIDDEN",
                "cache_data",
            ),
        )
    }

    @JvmStatic
    fun setBalanceHidden(context: Context, isHidden: Boolean) {
        // The value is stored as the text "true" or "false" to match the parseBoolean read in
        // isBalanceHidden.
        PrefsHelper.SharedPrefsCache().putString(
            context,
            "SHARED_PREF_KEY_ASSET_BALANCE_HIDDEN",
            isHidden.toString(),
            "cache_data",
            null,
        )
        // After the preference is written, subscribers are notified with the new hidden state.
        EventBus.getDefault().post(ConnectionEvent(isHidden))
    }
}
