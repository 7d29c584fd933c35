package account

import app.api3.ApiClient
import app.network.ApiService
import id.co.alrozo.models.response.ResponseModel
import id.co.alrozo.models.response.deleteaccount.DeleteAccountText
import retrofit2.Call

/** Loads the text of the delete-account confirmation screen (its pull-to-refresh) through the pinned ApiClient. Kind 1 is the only request. */
class RepositoryAction(private val apiClient: ApiClient, private val kind: Int) : ApiService<DeleteAccountText> {
    override fun fetchData(endpoint: String): Call<ResponseModel<DeleteAccountText>?> =
        when (kind) {
            1 -> apiClient.pinnedApiService.getDeleteAccountText(endpoint)
            else -> throw IllegalArgumentException("Unknown request kind $kind")
        }
}
