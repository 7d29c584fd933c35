/*
 * Drives three server requests for the referral screens (referral summary, down-line list and
 * commission) and exposes each result as a LiveData that moves from Empty to Success or Failure.
 * Each request method resets its state and passes an anonymous LegacyPluginBase callback to the
 * repository, and that callback writes the outcome. The referral and down-line callbacks also post
 * two fields of the response into companion LiveData, which every instance of this class shares.
 * State fields are written with setValue, so the repository must invoke these callbacks on the
 * main thread.
 */
package app.account.registration

import androidx.lifecycle.MutableLiveData
import app.api2.ApiService
import app.api4.ApiResponse
import app.api4.ApiResult
import app.referral.CommissionResponse
import app.referral.DownLineResponse
import app.referral.ReferralResponse
import app.viewmodel.NavigationContract
import id.co.alrozo.feature.account.domain.repository.AccountRepositoryImpl
import plugin.LegacyPluginBase

class AccountViewModel(
    repository: AccountRepositoryImpl
) : NavigationContract, app.domain.NavigationContract {

    /**
     * Kept under the ApiService type, so only that interface's calls can be made here.
     */
    private val repository: ApiService = repository

    override val profileState =
        MutableLiveData<ApiResult<ReferralResponse>>()

    override val accountsState =
        MutableLiveData<ApiResult<CommissionResponse>>()

    override val statusState =
        MutableLiveData<ApiResult<DownLineResponse>>()

    companion object {
        val accessToken = MutableLiveData<String>()
        val refreshTokenState = MutableLiveData<String>()

        // A var that starts out pointing at refreshTokenState; isAgent reads through it, so
        // reassigning it moves isAgent to the new object while refreshTokenState keeps the old
        // values.
        var refreshToken: MutableLiveData<String> = refreshTokenState

        /** The agent flag, as the referral screens read it. */
        val isAgent: MutableLiveData<String> get() = refreshToken

        /** The down-line category last requested through getDownLine. */
        var selectedCategory: String? = null
    }

    override fun referralData() = profileState

    override fun downLineData() = statusState

    // Both contracts name these two requests; each is the request under its other name.
    override fun loadReferral() = fetchReferral()

    override fun loadDownLine(type: String) = getDownLine(type)

    override fun fetchReferral() {
        // Empty comes first, so observers see a pending request until one of the callbacks below
        // replaces it.
        profileState.value = ApiResult.Empty()
        repository.fetchWallet(object : LegacyPluginBase<ReferralResponse>() {
            override fun onFailure(message: String) {
                profileState.value = ApiResult.Failure(message)
            }
            override fun onEventReady(e: ApiResponse<ReferralResponse>) {
                val data = e.data
                profileState.value = ApiResult.Success(data)
                data?.let {
                    // postValue delivers on the main thread later, so these companion values may
                    // change after profileState already shows Success; a null field leaves the
                    // previous value in place.
                    it.totalInvited?.let { invited ->
                        accessToken.postValue(invited)
                    }
                    it.isAgent?.let { agent ->
                        refreshToken.postValue(agent)
                    }
                }
            }
        })
    }

    override fun getDownLine(type: String) {
        // Recorded before the request is sent, so it holds the type even when the request fails.
        selectedCategory = type
        statusState.value = ApiResult.Empty()
        repository.verifyCode(object : LegacyPluginBase<DownLineResponse>() {
            override fun onFailure(message: String) {
                statusState.value = ApiResult.Failure(message)
            }

            override fun onEventReady(e: ApiResponse<DownLineResponse>) {
                val data = e.data

                statusState.value = ApiResult.Success(data)

                data?.let {
                    it.totalInvited?.let { invited ->
                        accessToken.postValue(invited)
                    }
                    it.isAgent?.let { agent ->
                        refreshToken.postValue(agent)
                    }
                }
            }
        }, type)
    }
    override fun getCommission(type: String) {
        accountsState.value = ApiResult.Empty()
        // Unlike the other two requests, the commission result touches no companion state.
        repository.deleteItem(object : LegacyPluginBase<CommissionResponse>() {

            override fun onFailure(message: String) {
                accountsState.value = ApiResult.Failure(message)
            }

            override fun onEventReady(e: ApiResponse<CommissionResponse>) {
                accountsState.value = ApiResult.Success(e.data)
            }
        }, type)
    }

}
