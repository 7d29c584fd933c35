/*
 * Serializable withdraw method from JSON: id, the "value" key kept as title, an SVG logo, and
 * optional AccountIdRulesModel digit limits.
 */
package app.dca.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WithdrawMethodItemModel(

    @SerializedName("id")
    var id: String,

    @SerializedName("value")
    var title: String,

    @SerializedName("logo_svg")
    var logoSvg: String,

    @SerializedName("account_id_rules")
    var accountIdRules: AccountIdRulesModel? = null
) : Serializable
