/*
 * Runs two account requests and publishes each through its own LiveData: postData feeds
 * loginState, and syncSettings feeds twoFactorState through LoginCallback. Each request posts
 * Empty first, then a callback sets Success or FailureData, with null data when the request failed
 * outright. The contract's loading and error properties are other names for these two states, and
 * setUser hands the activity to AccountManager without touching either.
 */
package app.account.registration

import account2.AccountManager
import androidx.lifecycle.MutableLiveData
import app.api2.ApiService
import app.api4.ApiResponse
import app.api4.ApiResult
import accountmodel.ChangeDataResponse
import accountmodel.LostCredentialResponse
import app.changedata.PhoneNumberChangeListener
import app.main2.BaseActivity2
import app.viewmodel.ViewModelContract
import id.co.alrozo.feature.account.domain.repository.AccountRepositoryImpl
import java.util.HashMap
import plugin.LegacyPluginBase

class LoginController(repository: AccountRepositoryImpl) : ViewModelContract {

    private val repository: ApiService = repository

    val loginState = MutableLiveData<ApiResult<ChangeDataResponse>>()

    override val loading: MutableLiveData<ApiResult<ChangeDataResponse>> get() = loginState

    override val error: MutableLiveData<ApiResult<LostCredentialResponse>> get() = twoFactorState

    val twoFactorState = MutableLiveData<ApiResult<LostCredentialResponse>>()
    override fun setFilters(map: HashMap<String, String>, hashMap: HashMap<String, String>, listener: PhoneNumberChangeListener?) {
        // postValue lets this run off the main thread; the callbacks themselves use setValue, so
        // they must arrive on the main thread.
        twoFactorState.postValue(ApiResult.Empty())
        // The listener is told to show loading before the request starts; LoginCallback later
        // reports the result to the same listener.
        listener?.showLoading()
        repository.syncSettings(map, hashMap, LoginCallback(this, listener))
    }

    override fun setUser(activity: BaseActivity2<*>) {
        AccountManager.loadAccount(activity)
    }

    override fun trackEvent(username: String?, email: String, password: String?, hashMap: HashMap<String, String>) {
        loginState.postValue(ApiResult.Empty())
        repository.postData(username, email, password, hashMap, object : LegacyPluginBase<ChangeDataResponse>() {
            override fun onEventData(obj: ApiResponse<ChangeDataResponse>?, message: String) {
                loginState.value = ApiResult.FailureData(obj?.data, message)
            }

            override fun onEventReady(obj: ApiResponse<ChangeDataResponse>) {
                loginState.value = ApiResult.Success(obj.data)
            }

            override fun onFailure(message: String) {
                loginState.value = ApiResult.FailureData(null, message)
            }
        })
    }

}
