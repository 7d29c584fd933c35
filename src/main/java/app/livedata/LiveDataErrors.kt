package app.livedata

import androidx.lifecycle.MutableLiveData
import app.api4.ApiResult

/** Posts a failure with [message] to [liveData], from any thread. */
fun <T> postError(message: String?, liveData: MutableLiveData<ApiResult<T>>) {
    liveData.postValue(ApiResult.Failure(message))
}
