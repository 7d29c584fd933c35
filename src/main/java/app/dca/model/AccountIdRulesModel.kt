/*
 * Carries the min and max account-id digit rules from JSON as nullable strings.
 */
package app.dca.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AccountIdRulesModel(

    @SerializedName("min")
    var minDigit: String? = null,

    @SerializedName("max")
    var maxDigit: String? = null
) : Serializable
