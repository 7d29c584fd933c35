/*
 * Fetches payment methods through a new CardRepositoryImpl on each call and publishes progress in
 * sessionResult. It posts Empty when a load starts, then either Success with the response body or
 * Failure with the error message.
 */
package app.transaction

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.api4.ApiResponse
import app.api4.ApiResult
import app.dca.model.DcaPaymentMethodResponse
import plugin.CallbackEvent
import repository2.CardRepositoryImpl
import repository2.FetchCardsCall

object SessionLoader {
    val sessionResult = MutableLiveData<ApiResult<DcaPaymentMethodResponse>>()
    /**
     * Refers to the same LiveData object as sessionResult, so observers of either one see the same
     * values.
     */
    val sessionAnchor = sessionResult

    /** [loadSession] under the name the DCA setup's source-of-funds picker calls it by. */
    @JvmStatic
    fun load(context: Context) = loadSession(context)

    @JvmStatic
    fun loadSession(context: Context) {
        // Both the reset and the outcome go through postValue, so a quick reply can replace Empty
        // before observers see it.
        sessionResult.postValue(ApiResult.Empty())
        val repository = CardRepositoryImpl(context)
        val callbackEvent = object : CallbackEvent<DcaPaymentMethodResponse>() {
            override fun onEventReady(data: ApiResponse<DcaPaymentMethodResponse>) {
                sessionResult.postValue(ApiResult.Success(data.data))
            }
            override fun onFailure(error: String) {
                sessionResult.postValue(ApiResult.Failure(error))
            }
        }
        repository.executor.execute(FetchCardsCall(repository), callbackEvent)
    }
}
