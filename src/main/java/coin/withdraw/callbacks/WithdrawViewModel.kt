/*
 * Holds the withdraw screen's state: a repository and three read/write LiveData pairs for the
 * amount, the withdraw result and the address verification. Callbacks in this package write
 * withdrawMutable and verifyMutable. Each read-only field is the same object as its mutable twin,
 * exposed for observing.
 */
package coin.withdraw.callbacks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResult
import app.withdraw.model.CheckWhitelistAddress
import app.withdraw.model.WithdrawCoinResponse
import repository.WithdrawRepository
import app.trade3.TradeRepository

class WithdrawViewModel(tradeRepository: TradeRepository) : ViewModel() {
    /**
     * tradeRepository is kept as a WithdrawRepository, so only that type's members, such as
     * checkWhitelistAddress, are reachable through this field.
     */
    val repository: WithdrawRepository = tradeRepository
    val amountMutable = MutableLiveData<Double>()
    val amount: LiveData<Double> = amountMutable
    val withdrawMutable = MutableLiveData<ApiResult<WithdrawCoinResponse>>()
    val withdraw: LiveData<ApiResult<WithdrawCoinResponse>> = withdrawMutable
    val verifyMutable = MutableLiveData<ApiResult<CheckWhitelistAddress>>()
    val verify: LiveData<ApiResult<CheckWhitelistAddress>> = verifyMutable
}
