/*
 * A Serializable label with text plus background and text colors, each optional when Gson reads
 * it.
 */
package app.dca.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CustomLabel(
    @SerializedName("label") val label: String? = null,
    @SerializedName("background_color") val backgroundColor: String? = null,
    @SerializedName("text_color") val textColor: String? = null
) : Serializable {

    fun isComplete(): Boolean {
        // Any null or empty field, for example textColor "", makes this false.
        return !label.isNullOrEmpty() && !backgroundColor.isNullOrEmpty() && !textColor.isNullOrEmpty()
    }
}
