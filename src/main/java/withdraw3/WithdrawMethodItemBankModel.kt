/*
 * Bank entry read from JSON that can be converted into the generic withdraw method item.
 */
package withdraw3

import json.JsonKey

data class WithdrawMethodItemBankModel(
    @JsonKey("bank_code") var bankCode: String,
    @JsonKey("bank_name") var bankName: String,
    @JsonKey("logo_png") var logoPng: String,
    @JsonKey("logo_svg") var logoSvg: String,
    @JsonKey("account_id_rules") var accountIdRules: AccountIdRulesModel?
) {
    /**
     * Maps bankCode to id and bankName to title, and keeps logoSvg and the rules. logoPng is
     * dropped because the item has no field for it.
     */
    fun toWithdrawMethodItem(): WithdrawMethodItemModel {
        return WithdrawMethodItemModel(
            id = this.bankCode,
            title = this.bankName,
            logoSvg = this.logoSvg,
            accountIdRules = this.accountIdRules
        )
    }
}
