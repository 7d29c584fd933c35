/*
 * Function object that builds a feedback Call, sending the invocation token as the key header with
 * the captured rating and review.
 */
package app.auth5

import app.api4.ApiResponse
import kotlin.jvm.internal.Lambda
import retrofit2.Call

class FeedbackCall(
        private val holder: RestServiceHolder,
        private val rating: Int,
        private val review: String
                  ) : Lambda<Call<ApiResponse<Void>>>(1), (String) -> Call<ApiResponse<Void>> {
    override fun invoke(token: String): Call<ApiResponse<Void>> {
        return RestServiceHolder.getRestService(holder).submitFeedback(token, rating, review)
    }
}
