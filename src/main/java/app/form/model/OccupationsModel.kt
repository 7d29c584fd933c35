/*
 * Gson fills this with the occupation field's optional default and its list of selectable options.
 */
package app.form.model

import com.google.gson.annotations.SerializedName

data class OccupationsModel(
        @SerializedName("default")
        var _default: String? = null,
        @SerializedName("options")
        var options: List<FormConfigOption>? = null
)
