/*
 * Gson model of market status fields, each kept as a raw string, plus a nested Content object.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-arg constructor for Gson to use. A
 * missing "is_open" key therefore leaves isOpen as "false", but an explicit JSON null still sets
 * it to null.
 */
data class MarketInfo(

	@SerializedName("date")
	val date: String? = null,

	@SerializedName("session_close")
	val sessionClose: String? = null,

	@SerializedName("settlement_date")
	val settlementDate: String? = null,

	@SerializedName("session_open")
	val sessionOpen: String? = null,

	@SerializedName("is_open")
	val isOpen: String? = "false",

	@SerializedName("close")
	val close: String? = null,

	@SerializedName("open")
	val open: String? = null,

	@SerializedName("content")
	val content: Content? = null
)
