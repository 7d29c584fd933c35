package app.fund.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResponse
import app.api4.ApiResult
import app.wallet.HistoryTransaction
import order.callback.OrderCallbackApi
import plugin.LegacyPluginBase
import wallet.api.EarnRepository
import wallet.api.WalletRepository

/**
 * WithdrawViewModel — holds the results of withdraw operations and loads a transaction's detail.
 */
class WithdrawViewModel internal constructor(
    private val apiRepo: WalletRepository,
    private val idrApiRepo: EarnRepository,
    appServices: OrderCallbackApi?
) : ViewModel() {

    // -------------------------------------------------------------------------
    // Operation LiveData — ApiResult pattern
    // -------------------------------------------------------------------------

    private val _createResult = MutableLiveData<ApiResult<Void?>>()
    /**
     * Observers get the read-only view; only this class and the callbacks in this module write
     * results.
     */
    val createState: LiveData<ApiResult<Void?>> = _createResult

    private val _updateResult = MutableLiveData<ApiResult<Void?>>()
    val updateState: LiveData<ApiResult<Void?>> = _updateResult

    private val _submitResult = MutableLiveData<ApiResult<Unit>>()
    val submitState: LiveData<ApiResult<Unit>> = _submitResult

    private val _confirmResult = MutableLiveData<ApiResult<Unit>>()
    val confirmState: LiveData<ApiResult<Unit>> = _confirmResult

    // Internal accessors for callback classes
    internal val createResult get() = _createResult
    /**
     * Exposes the mutable holder so the callback classes can post results without public write
     * access.
     */
    internal val updateResult get() = _updateResult
    internal val submitResult get() = _submitResult
    internal val confirmResult get() = _confirmResult

    /** The wallet repository, under the name the withdraw detail's actions send requests through. */
    val repository: WalletRepository get() = apiRepo

    /** The pending state the withdraw detail's actions set before a request, into both results. */
    val actionState = ActionState()

    inner class ActionState {
        fun setState(state: ApiResult<Unit>) {
            _submitResult.value = state
            _confirmResult.value = state
        }
    }

    /**
     * Cancels a withdrawal (finance/batal_withdraw); [state] names the status the screen asks for. The button's loading state and the
     * result go to [updateState].
     */
    fun cancelWithdraw(unit: String?, referenceId: String?, state: String) {
        _updateResult.value = ApiResult.Loading()
        apiRepo.onUpdateAddress(referenceId.orEmpty(), unit.orEmpty(), SubmitVoidCallback(this))
    }

    // -------------------------------------------------------------------------
    // Transaction detail
    // -------------------------------------------------------------------------

    private val _detailResult = MutableLiveData<ApiResult<HistoryTransaction?>>()
    val detailState: LiveData<ApiResult<HistoryTransaction?>> = _detailResult

    /** Sets the detail to loading, then fetches the transaction's data. */
    fun fetchDetail(userCredentialKey: String, trxId: String, type: String) {
        // Loading is set before the request so that a callback that returns at once still
        // overwrites it rather than being overwritten.
        _detailResult.value = ApiResult.Loading()
        // Both outcomes replace the Loading state, so the detail never stays loading once the
        // request reports back.
        apiRepo.onSaveAddressWithOrigin(
            userCredentialKey, trxId, type,
            object : LegacyPluginBase<HistoryTransaction>() {
                override fun onError(error: String) {
                    _detailResult.value = ApiResult.Failure(error)
                }
                override fun onEventReady(data: ApiResponse<HistoryTransaction>) {
                    // The transaction may be null on success, which is why the detail state holds
                    // HistoryTransaction?.
                    _detailResult.value = ApiResult.Success(data.data)
                }
            }
        )
    }
}
