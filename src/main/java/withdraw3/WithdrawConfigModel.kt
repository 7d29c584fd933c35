/*
 * Withdrawal configuration from JSON: daily limit, minimum amount, notes, a fee-and-balance flag
 * string, SMS fee, service-fee rules and pulsa options. limitPerDay and notes are non-null, so
 * parsing must supply them. Numeric values stay strings.
 */
package withdraw3

import json.JsonKey

data class WithdrawConfigModel(

    @JsonKey("limit_per_day")
    var limitPerDay: String,

    @JsonKey("minimum_withdraw")
    var minimumWithdraw: String?,

    @JsonKey("notes")
    var notes: String,

    @JsonKey("activeBalanceMustIncludeFee")
    var activeBalanceMustIncludeFee: String?,

    @JsonKey("sms_fee")
    var smsFee: String?,

    @JsonKey("service_fee_rules")
    var serviceFeeRules: ArrayList<ServiceFeeRules>?,

    @JsonKey("pulsa_list")
    var pulsaList: ArrayList<String>?,
)
