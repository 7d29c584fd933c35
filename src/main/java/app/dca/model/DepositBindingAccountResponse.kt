/*
 * Gson-mapped, serializable reply for binding a deposit account: channel name, binding status and
 * URL, warning notes and notes, plus an optional BindingAccountMethodIcon with SVG and PNG forms;
 * every field defaults to null.
 */
package app.dca.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DepositBindingAccountResponse(
    @SerializedName("channel_name")
    var channel: String? = null,
    @SerializedName("binding_status")
    var bindingStatus: String? = null,
    @SerializedName("binding_url")
    var bindingUrl: String? = null,
    @SerializedName("warning_notes")
    var warningNotes: String? = null,
    @SerializedName("notes")
    var notes: String? = null,
    @SerializedName("icons")
    var icons: BindingAccountMethodIcon? = null
) : Serializable
