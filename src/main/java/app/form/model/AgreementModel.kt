/*
 * Agreement with a title and links; the unannotated isChecked starts false.
 */
package app.form.model

import com.google.gson.annotations.SerializedName

data class AgreementModel(
    @SerializedName("title")
    var title: String? = null,

    @SerializedName("urls")
    var urls: List<AgreementUrl>? = null,

    var isChecked: Boolean = false
)
