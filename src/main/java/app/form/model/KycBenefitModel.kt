/*
 * Benefit item with title and description; the unannotated showConnector defaults to true.
 */
package app.form.model

import com.google.gson.annotations.SerializedName

data class KycBenefitModel(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("desc")
    var desc: String? = null,
    var showConnector:Boolean = true,
)
