/*
 * Loads the text and reasons shown before an account is deleted. loadReasons hands an ApiService
 * to the client's requestExecutor, which supplies the endpoint; the handler passes the payload to
 * the view, or routes the two failure callbacks to separate view methods.
 */
package reason

import android.content.Context
import app.api3.ApiClient
import app.network.ApiService
import app.text.BaseResponseHandler
import id.co.alrozo.models.response.ResponseModel
import id.co.alrozo.models.response.deleteaccount.DeleteAccountText
import id.co.alrozo.ui.bases.BasePresenter
import retrofit2.Call

/** Loads the reasons shown before an account is deleted (general/text-before-delete-acount-confirm). */
class DeleteAccountReasonPresenter(context: Context) : BasePresenter<DeleteAccountReasonView>(context) {

    /** The presenter's API client, under the name the submit click reads it by. */
    val apiClient: ApiClient get() = storage

    fun loadReasons() {
        val client = storage
        // The endpoint the executor passes in goes to getDeleteAccountConfirmText unchanged.
        val request = object : ApiService<DeleteAccountText> {
            override fun fetchData(endpoint: String): Call<ResponseModel<DeleteAccountText>?> = client.pinnedApiService.getDeleteAccountConfirmText(endpoint)
        }
        client.requestExecutor.execute(request, object : BaseResponseHandler<DeleteAccountText>() {
            override fun onSuccess(model: ResponseModel<DeleteAccountText>) {
                // A response without data gives the view null for both the title and the reasons.
                view.onReasonsLoaded(model.data?.text, model.data?.reason)
            }

            override fun onError(message: String?) {
                // Null messages become empty strings because the view's methods take a non-null
                // String.
                view.onError(message ?: "")
            }

            // Failures that come through onFailure go to onLoadFailed, the path that offers a
            // retry, rather than to onError.
            override fun onFailure(model: ResponseModel<DeleteAccountText>?, message: String?) {
                view.onLoadFailed(message ?: "")
            }
        })
    }
}
