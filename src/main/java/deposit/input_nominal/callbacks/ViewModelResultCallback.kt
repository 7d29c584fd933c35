/*
 * Delivers a deposit-creation API result to the view model's deposit state: success posts the
 * response data with no error message, and failure posts the message with no data and both flags
 * false.
 */
package deposit.input_nominal.callbacks

import app.api4.ApiResponse
import app.main2.ViewModelResult
import callback.ApiCallback
import app.dca.model.CreateDepositPendingResponse

class ViewModelResultCallback(@JvmField val viewModel: DepositNominalViewModel) :
    ApiCallback<CreateDepositPendingResponse>() {
    override fun onSuccess(response: ApiResponse<CreateDepositPendingResponse>) {
        viewModel._depositState.postValue(ViewModelResult(response.data, null, true, false))
    }

    override fun onError(message: String) {
        viewModel._depositState.postValue(ViewModelResult(null, message, false, false))
    }
}
