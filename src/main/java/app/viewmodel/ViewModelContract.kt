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
        action: String?,
        category: String,
        label: String?,
        params: HashMap<String, String>,
    )

    /**
     * The change-data request (trackEvent) under the name the change-data screens call it by: the
     * integrity verdict token, the category ("primary_phone", "alt_phone", ...), the liveness id
     * and the form params. The token and the liveness id may be null.
     */
    fun changeData(
        verdictToken: String?,
        category: String,
        livenessId: String?,
        params: HashMap<String, String>,
    ) = trackEvent(verdictToken, category, livenessId, params)

    /** [changeData] under the name the integrity callback calls it by. */
    fun requestChangeData(
        verdictToken: String?,
        category: String,
        livenessId: String?,
        params: HashMap<String, String>,
    ) = changeData(verdictToken, category, livenessId, params)

    /** The lost-credential request (setFilters) under the name the phone-change screen calls it by. */
    fun changeLostCredential(
        filters: HashMap<String, String>,
        searchFields: HashMap<String, String>,
        onResult: PhoneNumberChangeListener?,
    ) = setFilters(filters, searchFields, onResult)
}
