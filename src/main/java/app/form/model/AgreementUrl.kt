/*
 * Gson model for one agreement link: label, URL and the is_with_params flag, false when absent.
 */
package app.form.model

import com.google.gson.annotations.SerializedName

data class AgreementUrl(
    @SerializedName("title_url")
    var titleUrl: String? = null,

    @SerializedName("url")
    var url: String? = null,

    @SerializedName("is_with_params")
    val isWithParam:Boolean = false
)
