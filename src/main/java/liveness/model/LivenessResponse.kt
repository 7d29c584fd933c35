/*
 * Generic Gson wrapper for service replies: code, transaction ID, pricing strategy and extra stay
 * private. Only the message and the typed data payload are readable, through readData and
 * readMessage from Java, and data may be null.
 */
package liveness.model

import com.google.gson.annotations.SerializedName

data class LivenessResponse<T>(
    @SerializedName("code")
    private val code: String = "",
    @SerializedName("transactionId")
    private val transactionId: String = "",
    @SerializedName("pricingStrategy")
    private val pricingStrategy: String = "",
    @SerializedName("message")
    val message: String = "",
    @SerializedName("data")
    val data: T? = null,
    @SerializedName("extra")
    private val extra: String? = null
) {

    @JvmName("readData")
    fun getData(): T? {
        return data
    }

    @JvmName("readMessage")
    fun getMessage(): String {
        return message
    }

}
