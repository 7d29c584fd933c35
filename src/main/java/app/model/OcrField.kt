package app.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Serializable, so any field added later must be serializable too.
 */
class OcrField : Serializable{
    @SerializedName("name")
    var name: String? = null
    @SerializedName("value")
    var value: String? = null
    @SerializedName("active")
    private val active: Boolean? = null
    @SerializedName("ocr")
    var ocr: Boolean? = null
    /** The option the server preselects (the nationality step picks it when the address has no country yet). */
    @SerializedName("is_initial_selected")
    var isInitialSelected: Boolean? = null

}
