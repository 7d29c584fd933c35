/*
 * Holds the KYC answers sent to the server, which Gson writes under the snake_case keys in the
 * annotations. The constructor properties carry the data. The alias properties in the body have no
 * backing field, so they read and write those same values and add no keys of their own to the
 * JSON.
 */
package app.form.model

import com.google.gson.annotations.SerializedName

/**
 * signedAt is fixed once, when the object is built, in whole Unix seconds: 12,345 ms divided by
 * 1000 gives 12. copy() keeps the earlier value unless a new one is passed.
 */
data class KycReqBody(
        @SerializedName("marriage_status")
        var marriageStatus: String? = null,

        @SerializedName("spouse_name")
        var spouseName: String? = null,

        @SerializedName("house_ownership")
        var houseOwnership: String? = null,

        @SerializedName("employer_name")
        var employerName: String? = null,

        @SerializedName("employer_sector")
        var employerSector: String? = null,

        @SerializedName("employment_position")
        var employmentPosition: String? = null,

        @SerializedName("range_total_asset")
        var rangTotalAsset: String? = null,

        @SerializedName("relative_email_address")
        var relativeEmailAddress: String? = null,

        @SerializedName("unit_address")
        var unitNumber: String? = null,

        @SerializedName("signed_at")
        val signedAt: Long = System.currentTimeMillis() / 1000,

        @SerializedName("mother_name")
        var mothersName: String? = null,

        @SerializedName("occupation")
        var occupation: String? = null,

        @SerializedName("yearly_income")
        var income: String? = null,

        @SerializedName("source_of_funds")
        var sourceOfFunds: String? = null,

        @SerializedName("reason_open_account")
        var accountPurpose: String? = null,

        @SerializedName("trading_budget")
        var monthlyTradingBudget: String? = null,

        @SerializedName("who_use_account")
        var accountHolder: String? = null
) {
    /** The fields above under the names the KYC form, its checks and its dialogs read them by. */
    var rangeTotalAsset: String?
        get() = rangTotalAsset
        set(value) { rangTotalAsset = value }
    /**
     * A value set here is stored in unitNumber and so goes out under the unit_address key.
     */
    var unitAddress: String?
        get() = unitNumber
        set(value) { unitNumber = value }
    /**
     * Setting yearlyIncome changes income, which is serialized as yearly_income. equals and
     * hashCode still compare only the constructor properties.
     */
    var yearlyIncome: String?
        get() = income
        set(value) { income = value }
    var reasonOpenAccount: String?
        get() = accountPurpose
        set(value) { accountPurpose = value }
    /**
     * Writes reach monthlyTradingBudget, which is sent as trading_budget. A read returns whatever
     * was last set through either name.
     */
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
