/*
 * Serializable withdraw method option. Its title field reads the JSON key value, and account rules
 * may be absent.
 */
package withdraw3

import java.io.Serializable
import json.JsonKey

data class WithdrawMethodItemModel(
    @JsonKey("id") var id: String,
    @JsonKey("value") var title: String,
    @JsonKey("logo_svg") var logoSvg: String,
    @JsonKey("account_id_rules") var accountIdRules: AccountIdRulesModel?
) : Serializable
