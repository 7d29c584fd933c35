/*
 * Gson model of one deposit rule: a message and a highlight flag.
 */
package app.wallet

import com.google.gson.annotations.SerializedName

data class DepositRules(

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("highlight")
	val highlight: Boolean? = null,

	)
