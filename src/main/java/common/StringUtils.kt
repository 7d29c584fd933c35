package common

import androidx.lifecycle.MutableLiveData
import app.api4.ApiResult

/** Text joining, and failures handed to a screen's state. */
object StringUtils {
    @JvmStatic
    fun concat(first: String?, second: String?): String = first + second

    /** Posts [message] to [state] as a failure; it may be called from any thread. */
    @JvmStatic
    fun <T> postError(message: String?, state: MutableLiveData<ApiResult<T>>?) {
        state?.postValue(ApiResult.Failure(message))
    }
}
