/*
 * Feeds create-password results into RegisterAccountViewModel's resultLiveData. Ready events
 * become Success, data events become FailureData with the possibly null payload and the message,
 * and plain messages are ignored.
 */
package app.account.register

import app.api4.ApiResponse
import app.api4.ApiResult
import callback.ApiCallback
import registration.CreatePasswordResponse

class AuthResultCallback(
	val viewModel: RegisterAccountViewModel
) : ApiCallback<CreatePasswordResponse>() {

	override fun onEventReady(data: ApiResponse<CreatePasswordResponse>) {
		// LiveData.setValue must run on the main thread, so these callbacks must be delivered
		// there.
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
