/*
 * Serializable rules for account id length, with min and max digit counts kept as strings from
 * JSON.
 */
package withdraw3

import java.io.Serializable
import json.JsonKey

data class AccountIdRulesModel(
    @JsonKey("min") var minDigit: String? = null,
    @JsonKey("max") var maxDigit: String? = null
) : Serializable
