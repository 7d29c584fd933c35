/*
 * Passes the result of a create-password request to AccountViewModel's resultLiveData. A ready
 * event becomes Success with the payload, a data event becomes FailureData with the message, and
 * plain messages are dropped.
 */
package app.account.register

import app.api4.ApiResponse
import app.api4.ApiResult
import callback.ApiCallback
import registration.CreatePasswordResponse

class AccountResultCallback(
	val viewModel: AccountViewModel
) : ApiCallback<CreatePasswordResponse>() {

	override fun onEventReady(data: ApiResponse<CreatePasswordResponse>) {
		viewModel.resultLiveData.setValue(
			ApiResult.Success(data.data)
		)
	}

	override fun onEventData(data: ApiResponse<CreatePasswordResponse>?, msg: String) {
		viewModel.resultLiveData.setValue(
			ApiResult.FailureData(data?.data, msg)
		)
	}

	override fun onMessage(message: String) {}

}
