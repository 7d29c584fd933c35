/*
 * Holds LiveData for the coin asset screen and starts wallet requests whose callbacks fill it.
 * Asset history pages reach assetListState through AssetListCallback, and deposit addresses reach
 * addressLiveData through an inline callback. historyState is written from outside, such as by
 * WalletInfoCallback.
 */
package milanor.handlers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResponse
import app.api4.ApiResult
import app.fund.FundUseCase
import app.wallet.GenerateAddress
import app.wallet.HistoryTransaction
import earn.model.EarnTotal
import plugin.LegacyPluginBase
import wallet.api.WalletRepository

class CoinAssetDetailViewModel(val _walletServ: WalletRepository) : ViewModel() {

    internal val _assetListState = MutableLiveData<ApiResult<List<HistoryTransaction>>>()
    /**
     * Exposes the mutable instance itself, so observers and callbacks share one object.
     */
    val assetListState = _assetListState

    fun loadAssetList(coin: String?, limit: String, offset: String) {
        _walletServ.onWithdrawRequest(
            coin,
            null,
            null,
            limit,
            offset,
            null,
            AssetListCallback(this)
        )
    }

    val currencyState = FundUseCase.pnlResult

    internal val _historyState = MutableLiveData<ApiResult<EarnTotal>>()
    val historyState: LiveData<ApiResult<EarnTotal>> = _historyState

    private val _addressState = MutableLiveData<ApiResult<GenerateAddress>>()

    fun generateAddress(network: String?, coinName: String?) {
        // Empty is set before the request so the observer can show progress until Success or
        // Failure replaces it.
        _addressState.value = ApiResult.Empty()
        // A null network or coin name is sent as an empty string.
        _walletServ.onCheckWhitelist(
            coinName.orEmpty(),
            network.orEmpty(),
            object : LegacyPluginBase<GenerateAddress>() {
                override fun onError(msg: String?) {
                    _addressState.value = ApiResult.Failure(msg)
                }

                override fun onEventReady(data: ApiResponse<GenerateAddress>) {
                    _addressState.value = ApiResult.Success(data.data)
                }
            })
    }

    val addressLiveData: LiveData<ApiResult<GenerateAddress>> = _addressState
}
