/*
 * Gson fills this with the yearly-income field's optional default and its selectable options.
 */
package app.form.model

import com.google.gson.annotations.SerializedName

data class YearlyIncomeModel(
        @SerializedName("default")
        var _default: String? = null,
        @SerializedName("options")
        var options: List<FormConfigOption>? = null
)
