/*
 * Describes one deposit channel as Gson reads it: title, SVG icon, category and channel codes,
 * notes, an optional custom label, and flags for open deposit, new method and maintenance.
 */
package app.dca.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DepositMethodDetailModel(
    @SerializedName("is_open_deposit") val isOpenDeposit: Boolean = false,
    @SerializedName("title") val title: String? = null,
    @SerializedName("icon_svg") val image: String? = null,
    @SerializedName("is_new_method") val isNewMethod: Boolean = false,
    @SerializedName("payment_category") val paymentCategory: String? = null,
    @SerializedName("payment_channel") val paymentChannel: String? = null,
    @SerializedName("is_check_binding_status") val isCheckBindingStatus: String? = null,
    @SerializedName("is_maintenance") val isMaintenance: Boolean = false,
    @SerializedName("notes") val notes: String? = null,
    @SerializedName("custom_label") val customLabel: CustomLabel? = null,
) : Serializable
