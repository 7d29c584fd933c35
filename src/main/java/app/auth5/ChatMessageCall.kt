/*
 * Function object that builds a chat-message Call, sending the token it is invoked with as the key
 * header along with the captured message.
 */
package app.auth5

import app.api4.ApiResponse
import kotlin.jvm.internal.Lambda
import retrofit2.Call

class ChatMessageCall(
        private val holder: RestServiceHolder,
        private val message: String
                     ) : Lambda<Call<ApiResponse<Void>>>(1), (String) -> Call<ApiResponse<Void>> {
    override fun invoke(token: String): Call<ApiResponse<Void>> {
        return RestServiceHolder.getRestService(holder).sendChatMessage(token, message)
    }
}
