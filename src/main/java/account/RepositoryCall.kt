package account

import app.api3.ApiClient
import app.network.ApiService
import id.co.alrozo.models.response.ResponseModel
import id.co.alrozo.models.response.deleteaccount.DeleteAccountText
import retrofit2.Call

/** Loads the reasons offered before an account is deleted (the delete-account reason screen's pull-to-refresh) through the pinned ApiClient. Kind 1 is the only request. */
class RepositoryCall(private val apiClient: ApiClient, private val kind: Int) : ApiService<DeleteAccountText> {
    override fun fetchData(endpoint: String): Call<ResponseModel<DeleteAccountText>?> =
        when (kind) {
            1 -> apiClient.pinnedApiService.getDeleteAccountConfirmText(endpoint)
            else -> throw IllegalArgumentException("Unknown request kind $kind")
        }
}
