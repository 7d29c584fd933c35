/*
 * Gson fills this from the market statistics JSON: 24-hour volume and market capital keyed in IDR,
 * plus current and maximum coin supply, all as nullable strings.
 */
package app.market7

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MarketStatistics(

        @SerializedName("vol_24h_idr") var vol24hIdr: String? = null,
        @SerializedName("market_capital_idr") var marketCapitalIdr: String? = null,
        @SerializedName("market_supply_coin") var marketSupplyCoin: String? = null,
        @SerializedName("market_max_supply_coin") var marketMaxSupplyCoin: String? = null
) : Serializable
