package app.model2

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Property startDate is keyed "startDate". Status and type each pair a display name with a separate
 * ParamApi value.
 */
data class FilterInfo(
    @SerializedName("startDate")
    var startDate: Long? = null,

    @SerializedName("endDate")
    var endDate: Long? = null,

    @SerializedName("stockSymbol")
    var stockSymbol: String? = null,

    @SerializedName("statusDisplayName")
    var statusDisplayName: String? = null,
    @SerializedName("statusParamApi")
    var statusParamApi: String? = null,

    @SerializedName("typeDisplayName")
    var typeDisplayName: String? = null,
    @SerializedName("typeParamApi")
    var typeParamApi: String? = null
) : Serializable {
    /** [startDate] under the name the NTA history view model reads it by. */
    var starDate: Long?
        get() = startDate
        set(value) { startDate = value }
}
