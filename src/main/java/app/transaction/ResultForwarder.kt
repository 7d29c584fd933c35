/*
 * Publishes each registration-config outcome in ResultHolder.result: the response body as Success,
 * or the error message as Failure.
 */
package app.transaction

import app.api4.ApiResponse
import app.api4.ApiResult
import app.dca.model.DcaRegistrationConfigResponse
import plugin.CallbackEvent

/**
 * Adapter between CallbackEvent and ResultHolder.result
 */
class ResultForwarder : CallbackEvent<DcaRegistrationConfigResponse>() {
    override fun onEventReady(data: ApiResponse<DcaRegistrationConfigResponse>) {
        // postValue may be called from a background thread; if several values are posted before
        // the main thread runs, observers get only the last one.
        ResultHolder.result.postValue(ApiResult.Success(data.data))
    }

    override fun onFailure(error: String) {
        ResultHolder.result.postValue(ApiResult.Failure(error))
    }
}
