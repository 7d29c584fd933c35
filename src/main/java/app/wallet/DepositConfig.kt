/*
 * Gson model of a deposit configuration, nesting one DepositWarning and a list of DepositRules.
 */
package app.wallet

import com.google.gson.annotations.SerializedName

/**
 * Each field defaults to null; the rules list may also hold null entries.
 */
data class DepositConfig(

	@field:SerializedName("require_memo")
	val isMemoRequired: Boolean? = null,

	@field:SerializedName("memo_field_name")
	val memoFieldName: String? = null,

	@field:SerializedName("memo_field_value")
	val memoFieldValue: String? = null,

	@field:SerializedName("warnings")
	val warning: DepositWarning? = null,

	@field:SerializedName("deposit_rules")
	val depositRules: List<DepositRules?>? = null,

	)
