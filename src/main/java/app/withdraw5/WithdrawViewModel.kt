/*
 * Holds the withdraw screen's observable state: fee config, server message, address-check result,
 * validation flags and confirmation result. checkAddress posts Empty, calls
 * repository.checkAccount and then posts Success or Failure. The address and confirmation sources
 * are internal so the callback classes can post into them. validateForm computes every field flag
 * synchronously and publishes them together as one map.
 */
package app.withdraw5

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResponse
import app.api4.ApiResult
import app.trade3.TradeApi
import app.trade3.TradeRepository
import app.withdraw.model.CheckInternalAddressModel
import app.withdraw.model.WithdrawConfig
import app.withdraw.model.WithdrawCoinConfirmationResponse
import plugin.LegacyPluginBase

class WithdrawViewModel(
    tradeApi: TradeApi
) : ViewModel() {

    /**
     * The assignment compiles only because TradeApi is a TradeRepository.
     */
    val repository: TradeRepository = tradeApi
    private val feeStateSource = MutableLiveData<ApiResult<WithdrawConfig>>()
    private val messageSource  = MutableLiveData<String>()
    val messages: LiveData<String> = messageSource
    val feeState: LiveData<ApiResult<WithdrawConfig>> = feeStateSource

    internal val addressStateSource = MutableLiveData<ApiResult<CheckInternalAddressModel?>>()
    val addressState: LiveData<ApiResult<CheckInternalAddressModel?>> = addressStateSource

    private val validationSource = MutableLiveData<HashMap<String, Any>>()
    val validation: LiveData<HashMap<String, Any>> = validationSource

    internal val confirmSource = MutableLiveData<ApiResult<WithdrawCoinConfirmationResponse?>>()
    val confirmState: LiveData<ApiResult<WithdrawCoinConfirmationResponse?>> = confirmSource


    fun checkAddress(networkId: String?, coinName: String?, methodWd: String?) {
        // Empty is posted first so observers show a loader before the request runs.
        feeStateSource.value = ApiResult.Empty()
        repository.checkAccount(coinName, networkId, methodWd, object : LegacyPluginBase<WithdrawConfig>() {
            override fun onEventReady(response: ApiResponse<WithdrawConfig>) {
                // Set before the fee state so a Success observer can already read this message.
                messageSource.value = response.message

                feeStateSource.value = ApiResult.Success(response.data)
            }

            override fun onEventError(error: String?) {
                feeStateSource.value = ApiResult.Failure(error)
            }
        })
    }



    fun validateForm(
        balance : Double,
        amount: Double,
        minAmount: Double,
        maxAmount: Double,
        address: String?,
        addressOrUsernameValue: String,
        networkId: String?,
        memo: String?
    ) {
        val map = HashMap<String, Any>()

        map["address_field"] = addressOrUsernameValue.isNotEmpty()
        // All four bounds must hold. For example, with min 10, max 100 and balance 50, an amount
        // of 60 fails (above balance) and gets code 184, while 30 passes.
        map["amount_field"] =
            (minAmount <= amount &&
                    amount <= maxAmount &&
                    amount != 0.0 &&
                    amount <= balance
                    )
        // Error codes shown by ValidationUiUpdater
        when {
            // The first matching rule wins, so an amount of 0 with a minimum of 10 gets 181, not
            // 182. A passing amount stores "" instead of a number.
            amount == 0.0 -> map["amount_text_validation"] = 181
            amount < minAmount -> map["amount_text_validation"] = 182
            amount > maxAmount -> map["amount_text_validation"] = 183
            amount > balance -> map["amount_text_validation"] = 184
            else -> map["amount_text_validation"] = ""
        }
        map["selected_network_id"] = !networkId.isNullOrEmpty()
        // False when address is null, which is what SubmitWithdrawAction sends outside address
        // mode.
        map["label_address_crypto"] = !address.isNullOrEmpty()
        map["memo_required"] = !memo.isNullOrEmpty()

        validationSource.value = map
    }

}
