/*
 * Gson model of deposit warnings: two single messages and a nullable-string list under message2.
 */
package app.wallet

import com.google.gson.annotations.SerializedName

data class DepositWarning(

	@field:SerializedName("message1")
	val message1: String? = null,

	@field:SerializedName("message2")
	val message2: ArrayList<String?>? = null,

	@field:SerializedName("message3")
	val message3: String? = null,

	)
