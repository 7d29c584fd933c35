package app.form.model

import jc.b_2

/**
 * signedAt is whole seconds, fixed once at construction; 1_700_000_000_999 ms truncates to
 * 1_700_000_000. Being a val, it never changes afterwards. Data class copy() reuses the existing
 * signedAt unless a new value is passed explicitly.
 */
data class KycReqBody(
        @b_2("marriage_status")
        var marriageStatus: String? = null,

        @b_2("spouse_name")
        var spouseName: String? = null,

        @b_2("house_ownership")
        var houseOwnership: String? = null,

        @b_2("employer_name")
        var employerName: String? = null,

        @b_2("employer_sector")
        var employerSector: String? = null,

        @b_2("employment_position")
        var employmentPosition: String? = null,

        @b_2("range_total_asset")
        var rangTotalAsset: String? = null,

        @b_2("relative_email_address")
        var relativeEmailAddress: String? = null,

        @b_2("unit_address")
        var unitNumber: String? = null,

        @b_2("signed_at")
        val signedAt: Long = System.currentTimeMillis() / 1000,

        @b_2("mother_name")
        var mothersName: String? = null,

        @b_2("occupation")
        var occupation: String? = null,

        @b_2("yearly_income")
        var income: String? = null,

        @b_2("source_of_funds")
        var sourceOfFunds: String? = null,

        @b_2("reason_open_account")
        var accountPurpose: String? = null,

        @b_2("trading_budget")
        var monthlyTradingBudget: String? = null,

        @b_2("who_use_account")
        var accountHolder: String? = null
) {
    /** The fields above under the names the KYC form, its checks and its dialogs read them by. */
    var rangeTotalAsset: String?
        get() = rangTotalAsset
        set(value) { rangTotalAsset = value }
    var unitAddress: String?
        get() = unitNumber
        set(value) { unitNumber = value }
    var yearlyIncome: String?
        get() = income
        set(value) { income = value }
    var reasonOpenAccount: String?
        get() = accountPurpose
        set(value) { accountPurpose = value }
    var tradingBudget: String?
        get() = monthlyTradingBudget
        set(value) { monthlyTradingBudget = value }
    var whoUseAccount: String?
        get() = accountHolder
        set(value) { accountHolder = value }
    var motherName: String?
        get() = mothersName
        set(value) { mothersName = value }
}
