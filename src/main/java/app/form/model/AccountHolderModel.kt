/*
 * Gson model for the who_use_account form field: a default and its options.
 */
package app.form.model

import com.google.gson.annotations.SerializedName

data class AccountHolderModel(
    @SerializedName("default") private var _default: String? = null,
    @SerializedName("options") var options: List<FormConfigOption>? = null,
)
