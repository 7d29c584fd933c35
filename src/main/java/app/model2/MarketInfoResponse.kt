/*
 * Gson wrapper that exposes the nested "market_info" object as a MarketInfo, which is null when
 * the key is absent.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class MarketInfoResponse(

	@SerializedName("market_info")
	val marketInfo: MarketInfo? = null
)
