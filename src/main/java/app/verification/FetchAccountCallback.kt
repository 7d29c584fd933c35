package app.verification

import androidx.lifecycle.MutableLiveData
import app.api4.ApiResponse
import app.api4.ApiResult
import app.api4.ListPayload
import app.config.RelativeInfo
import plugin.LegacyPluginBase

/**
 * The emergency-number screen's relationship list answer (general/relative), published in
 * [ResponseLiveDataHolder.accountLiveData]: its pageEvent, which its session refresh empties first.
 */
class FetchAccountCallback : LegacyPluginBase<ListPayload<RelativeInfo>>() {

    /** The holder is typed for the profile that other screens keep there; LiveData keeps any value. */
    @Suppress("UNCHECKED_CAST")
    private val pageEvent get() = ResponseLiveDataHolder.accountLiveData as MutableLiveData<ApiResult<*>>

    override fun onEventReady(response: ApiResponse<ListPayload<RelativeInfo>>) {
        pageEvent.value = ApiResult.Success(response.data)
    }

    override fun onFailure(message: String?) {
        pageEvent.value = ApiResult.Failure<Any?>(message)
    }
}
