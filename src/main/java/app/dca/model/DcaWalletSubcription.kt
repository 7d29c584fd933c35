/*
 * Gson-mapped holder for a webview link plus success and failure redirect endpoints; every field
 * is optional and defaults to null.
 */
package app.dca.model

import com.google.gson.annotations.SerializedName

data class DcaWalletSubcription(
    @SerializedName("webview_link")
    val webviewLink: String? = null,
    @SerializedName("endpoint_success_redirect")
    val endpointSuccessRedirect: String? = null,
    @SerializedName("endpoint_failed_redirect")
    val endpointFailedRedirect: String? = null,
)
