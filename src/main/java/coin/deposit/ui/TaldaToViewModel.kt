/*
 * Holds the address-generation and deposit-config states as LiveData for the deposit screen.
 * requestDeposit posts Empty, then Success or Failure for the config, as wallet callbacks return.
 */
package coin.deposit.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResponse
import app.api4.ApiResult
import app.fund.FundUseCase
import app.savedaddress.callback.AddressRequestCallback
import app.wallet.DepositConfig
import app.wallet.GenerateAddress
import plugin.LegacyPluginBase

class TaldaToViewModel(private val walletService: AddressRequestCallback) : ViewModel() {

    /**
     * depositState and addressState refer to the same objects as the Live fields, so a write
     * through either name reaches the same observers.
     */
    val depositState: MutableLiveData<ApiResult<GenerateAddress>>
    val addressState: MutableLiveData<ApiResult<DepositConfig>>

    val depositStateLive: MutableLiveData<ApiResult<GenerateAddress>> = MutableLiveData()
    val addressStateLive: MutableLiveData<ApiResult<DepositConfig>> = MutableLiveData()

    init {
        // This works only because the Live properties above are initialised first; Kotlin runs
        // initialisers and init blocks in declaration order.
        this.depositState = depositStateLive
        this.addressState = addressStateLive
    }

    val placeholder = FundUseCase.pnlResult

    /** The wallet requests, for the screen's own retries (generate address: onCheckWhitelist). */
    val repository: AddressRequestCallback get() = walletService

    fun requestDeposit(networkId: String?, coinName: String?) {
        // Empty is posted before the call, so observers see the loading state first. setValue must
        // run on the main thread, so this method and the callbacks below must run there too.
        addressStateLive.value = ApiResult.Empty()
        walletService.onDeleteAddress(
            coinName.orEmpty(),
            networkId.orEmpty(),
            object : LegacyPluginBase<DepositConfig>() {
                override fun onEventReady(response: ApiResponse<DepositConfig>) {
                    // Each result replaces the previous value, so a late response overwrites any
                    // newer state.
                    addressStateLive.value = ApiResult.Success(response.data)
                }

                override fun onError(errorMsg: String) {
                    addressStateLive.value = ApiResult.Failure(errorMsg)
                }
            }
        )
    }
}
