package livedata

import androidx.lifecycle.MutableLiveData
import app.api4.ApiResult

/** Posts the state of a request to the screen's live data. */
object LiveDataHelper {
    /**
     * An empty [message] posts the loading state ([ApiResult.Empty]) while the request runs;
     * any other message posts it as the request's failure.
     */
    @JvmStatic
    fun <T> update(message: String, liveData: MutableLiveData<ApiResult<T>>) {
        liveData.postValue(if (message.isEmpty()) ApiResult.Empty() else ApiResult.Failure(message))
    }
}
