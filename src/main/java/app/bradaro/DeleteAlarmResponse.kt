/*
 * Gson body of an alarm deletion reply, holding only a nullable message.
 */
package app.bradaro

import com.google.gson.annotations.SerializedName

data class DeleteAlarmResponse(
    @SerializedName("message")
    val message: String?= null
)
