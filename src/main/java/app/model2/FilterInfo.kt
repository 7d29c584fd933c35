package app.model2

import jc.b_2
import java.io.Serializable

/**
 * Property startDate is keyed "startDate". Status and type each pair a display name with a separate
 * ParamApi value.
 */
data class FilterInfo(
    @b_2("startDate")
    var startDate: Long? = null,

    @b_2("endDate")
    var endDate: Long? = null,

    @b_2("stockSymbol")
    var stockSymbol: String? = null,

    @b_2("statusDisplayName")
    var statusDisplayName: String? = null,
    @b_2("statusParamApi")
    var statusParamApi: String? = null,

    @b_2("typeDisplayName")
    var typeDisplayName: String? = null,
    @b_2("typeParamApi")
    var typeParamApi: String? = null
) : Serializable {
    /** [startDate] under the name the NTA history view model reads it by. */
    var starDate: Long?
        get() = startDate
        set(value) { startDate = value }
}
