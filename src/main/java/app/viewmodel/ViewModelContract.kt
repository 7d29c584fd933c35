package app.viewmodel

import accountmodel.ChangeDataResponse
import accountmodel.LostCredentialResponse
import androidx.lifecycle.MutableLiveData
import app.api4.ApiResult
import app.changedata.PhoneNumberChangeListener
import app.main2.BaseActivity2

/**
 * Exposes loading and error state alongside the filter, user and event-tracking calls.
 */
interface ViewModelContract {
    val loading: MutableLiveData<ApiResult<ChangeDataResponse>>
    val error: MutableLiveData<ApiResult<LostCredentialResponse>>

    fun setFilters(
        filters: HashMap<String, String>,
        searchFields: HashMap<String, String>,
        onResult: PhoneNumberChangeListener?,
    )

    fun setUser(listener: BaseActivity2<*>)

    fun trackEvent(
        action: String,
        category: String,
        label: String,
        params: HashMap<String, String>,
    )
}
