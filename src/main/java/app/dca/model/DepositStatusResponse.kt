/*
 * Holds a deposit status title, message and status string, each nullable.
 */
package app.dca.model

import com.google.gson.annotations.SerializedName

data class DepositStatusResponse(
    @SerializedName("title")
    val title: String? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("status")
    val status: String? = null

)
