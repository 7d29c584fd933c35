package app.model2

import jc.b_2

/**
 * marketInfo defaults to null, so check it before reading any market field.
 */
data class MarketInfoResponse(

	@b_2("market_info")
	val marketInfo: MarketInfo? = null
)
