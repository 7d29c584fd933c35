package app.model2

import jc.b_2

/**
 * isOpen is a String defaulting to "false", not a Boolean, so test it by text comparison.
 */
data class MarketInfo(

	@b_2("date")
	val date: String? = null,

	@b_2("session_close")
	val sessionClose: String? = null,

	@b_2("settlement_date")
	val settlementDate: String? = null,

	@b_2("session_open")
	val sessionOpen: String? = null,

	@b_2("is_open")
	val isOpen: String? = "false",

	@b_2("close")
	val close: String? = null,

	@b_2("open")
	val open: String? = null,

	@b_2("content")
	val content: Content? = null
)
