/*
 * Gson fills this with the total-asset range field's optional default and its selectable options.
 */
package app.form.model

import com.google.gson.annotations.SerializedName

data class RangeTotalAssetModel(
        @SerializedName("default")
        var default: String? = null,
        @SerializedName("options")
        var options: List<FormConfigOption>? = null
)
