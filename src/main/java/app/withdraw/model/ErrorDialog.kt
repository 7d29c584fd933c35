/*
 * Gson target for a dialog's title, body and button text, each nullable when its key is missing.
 */
package app.withdraw.model

import com.google.gson.annotations.SerializedName

data class ErrorDialog(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("body")
    val body: String? = null,
    @SerializedName("button")
    val button: String? = null
)
