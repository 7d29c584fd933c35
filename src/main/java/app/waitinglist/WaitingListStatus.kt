package app.waitinglist

import util.StringUtils
import androidx.lifecycle.MutableLiveData
import api.model.ResponseUnifiedModel
import android.content.Context
import app.account.AccountBalanceResponse
import app.account.AccountInfoResponse
import app.account.StockAssets
import app.api4.ApiResult
import app.background.ServiceCaller
import app.feature.FeatureStatusCache
import app.repository.AssetBalanceFetcher
import app.repository.StockRepositoryProvider
import app.repository.WaitingListLoader
import app.ui.callback.ViewCallbacks
import plugin.PluginBase
import java.util.ArrayList

object WaitingListStatus {
    @JvmField
    val verdictData: MutableLiveData<ApiResult<AccountBalanceResponse?>> = MutableLiveData()
    @JvmField
    val verdict: MutableLiveData<AccountBalanceResponse?> = MutableLiveData()
    /**
     * This is the same object as verdictData, not a copy, so observers of either see identical
     * values.
     */
    @JvmField
    val verdictLiveData: MutableLiveData<ApiResult<AccountBalanceResponse?>> = verdictData
    @JvmField
    val verdictLive: MutableLiveData<AccountBalanceResponse?> = verdict

    /** Null once a screen has cleared it (the KYC status screen does, before it waits on it). */
    @JvmField
    val registerResultData: MutableLiveData<ApiResult<AccountInfoResponse>?> = MutableLiveData()
    @JvmField
    val statusData: MutableLiveData<AccountInfoResponse?> = MutableLiveData()
    @JvmField
    val registerResultLiveData: MutableLiveData<ApiResult<AccountInfoResponse>?> = registerResultData
    /** The register/status result the KYC status screen waits on. */
    @JvmField
    val kycStatusResult: MutableLiveData<ApiResult<AccountInfoResponse>?> = registerResultData
    @JvmField
    val statusLiveData: MutableLiveData<AccountInfoResponse?> = statusData
    /** The status fetch's state (loadStatus), as the stock detail and home screens observe it. */
    @JvmField
    val status: MutableLiveData<ApiResult<AccountInfoResponse>?> = registerResultData

    @JvmField
    val waitingListResultData: MutableLiveData<ApiResult<StockAssets>> = MutableLiveData()
    @JvmField
    val waitingListData: MutableLiveData<List<StockAssets>?> = MutableLiveData()
    @JvmField
    val waitingListLiveData: MutableLiveData<ApiResult<StockAssets>> = waitingListResultData

    @JvmField
    var usWaitingList: Boolean? = null

    @JvmStatic
    fun loadVerdict(context: Context) {
        // The previous result is replaced with Empty before the new request is made.
        verdictData.postValue(ApiResult.Empty())
        val provider = StockRepositoryProvider(context)
        // The cast throws ClassCastException if the token repo value is not a ServiceCaller.
        val repo = provider.tokenRepo.value as ServiceCaller
        object : PluginBase<AccountBalanceResponse>() {
            override fun onError(message: String) {
                StringUtils.postError(message, verdictData)
            }

            override fun onSessionCreated(response: ResponseUnifiedModel<AccountBalanceResponse>) {
                // Both the raw body and a Success wrapping it are published. The body may be null.
                verdict.postValue(response.returnBody)
                val data = ApiResult.Success(response.returnBody)
                verdictData.postValue(data)
            }
        }.also { callback ->
            val loader = AssetBalanceFetcher(provider)
            repo.fetchList(loader, callback)
        }
    }

    @JvmStatic
    fun loadStatus(context: Context) {
        registerResultData.postValue(ApiResult.Empty())
        val provider = StockRepositoryProvider(context)
        val repo = provider.tokenRepo.value as ServiceCaller
        object : PluginBase<AccountInfoResponse>() {
            override fun onError(message: String) {
                registerResultData.postValue(ApiResult.Failure(message))
                // On failure the asset list is replaced with an empty list, so no earlier list is
                // left in place.
                waitingListData.postValue(ArrayList())
            }

            override fun onSessionCreated(response: ResponseUnifiedModel<AccountInfoResponse>) {
                statusData.postValue(response.returnBody)
                // A null body is passed on as Success with null data, as the service sent it.
                @Suppress("UNCHECKED_CAST")
                val resultData = ApiResult.Success(response.returnBody) as ApiResult<AccountInfoResponse>
                registerResultData.postValue(resultData)
                // If the body is null, the asset list is set to null rather than an empty list.
                waitingListData.postValue(response.returnBody?.assets)
            }
        }.also { callback ->
            val loader = WaitingListLoader(provider)
            repo.fetchList(loader, callback)
        }
    }

    /**
     * [loadStatus] under the names the KYC screens call it by: the status screen's refresh
     * (start) and the KYC flow's close (onKycClosed), after which the waiting-list status is
     * loaded again.
     */
    @JvmStatic
    fun start(context: Context) = loadStatus(context)

    @JvmStatic
    fun onKycClosed(context: Context) = loadStatus(context)

    /** [dispatchStatus] under the name the stock detail screen uses. */
    @JvmStatic
    fun fetch(callbacks: ViewCallbacks) = dispatchStatus(callbacks)

    @JvmStatic
    fun dispatchStatus(callbacks: ViewCallbacks) {
        // This reads the holder that loadStatus fills. With no data, no kyc or no status set, no
        // callback fires.
        val data = statusLiveData.value
        val kyc = data?.kyc ?: return
        val statusStr = kyc.status

        // "rejected" and "banned" lead to the same callback.
        when (statusStr) {
            "pending" -> callbacks.onLoadError()
            "active" -> callbacks.onRefresh()
            "waiting_list" -> callbacks.onDismiss()
            "rejected" -> callbacks.onLoadStart()
            "banned" -> callbacks.onLoadStart()
            else -> {
                // Missing or unknown status: fall back to the waiting-list flag
                if (FeatureStatusCache.getFlag(true, "us_stock_is_waiting_list")) {
                    callbacks.onLoadSuccess()
                } else {
                    callbacks.onRetry()
                }
            }
        }
    }
}
