/*
 * Turns the presenter's token-backed detail request into a Flow, and parses raw ticker JSON, given
 * as an array of positional rows. getTicker builds a CoinTicker for each row, with a computed
 * percent change, and then picks the requested pair. getMarkets maps each row to a RealtimeChart.
 * The two parsers handle failure differently: getTicker keeps the rows parsed before an error,
 * while getMarkets drops them all.
 */
package market2

import android.content.Context
import android.widget.Toast
import app.api4.ApiResponse
import app.api4.ApiResult
import app.market7.MarketDetailResponse
import app.market7.RealtimeChart
import app.market8.MarketDetailPresenter
import app.notify.callbacks.TokenCallback
import exchange.websocket.CoinTicker
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import org.json.JSONArray
import plugin.LegacyPluginBase
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class MarketDetailUseCaseImpl(
    private val context: Context,
    presenter: MarketDetailPresenter
) : MarketDetailUseCase {
    /**
     * The presenter is kept only through its TokenCallback side, which starts the detail request.
     */
    private val tokenCallback: TokenCallback = presenter

    /**
     * Each collection starts one request. Errors are sent as Failure and responses as Success. The
     * flow is never closed from inside, so it stays open until the collector cancels.
     */
    override fun getMarketDetail(symbol: String, silent: Boolean): Flow<ApiResult<MarketDetailResponse>> = callbackFlow {
        tokenCallback.onTokenResult(object : LegacyPluginBase<MarketDetailResponse>() {
            override fun onError(errorMessage: String) {
                // Silent mode only suppresses the toast; the Failure is still sent.
                if (!silent)
                    Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()

                trySend(ApiResult.Failure(errorMessage))
            }

            override fun isSilent(): Boolean
                = silent

            override fun onEventReady(data: ApiResponse<MarketDetailResponse>) {
                trySend(ApiResult.Success(data.data))
            }
        }, symbol)
        awaitClose {}
    }

    override fun getTicker(tickers: String?, symbolPair: String): CoinTicker? {
        val tickerList = arrayListOf<CoinTicker>()
        try {
            val tickerData = JSONArray(tickers)

            for (i in 0 until tickerData.length()) {
                val data = tickerData.getJSONArray(i)

                // Columns are read by position, and a missing column defaults to "0".
                val coinPair = data.optString(0, "0")
                val coinBuy = data.optString(1, "0")
                val coinSell = data.optString(2, "0")
                val coinLow = data.optString(3, "0")
                val coinHigh = data.optString(4, "0")
                var coinLast = data.optString(5, "0")
                var coinVol = data.optString(6, "0")
                val coinVolBTC = data.optString(7, "0")

                // IDR volumes: strip trailing zeros and a dangling decimal point
                val idr = coinPair.substring(coinPair.length - 3)
                if (idr == "idr")
                    if (coinVol.contains(".")) {
                        // Only volumes that contain a dot are trimmed, so "1200" keeps its zeros,
                        // while "1200.500" becomes "1200.5" and "1200.000" becomes "1200".
                        coinVol = "0*$".toRegex().replace(coinVol, "")
                        coinVol = "\\.$".toRegex().replace(coinVol, "")
                    }

                if (coinLast.equals("null", true))
                    coinLast = "0"

                val last24 = coinSell.toDouble()
                val baseV = coinLast.toDouble()
                val diff = last24 - baseV
                // Example: sell 110 and last 100 give ratio 0.1, which formats as "10". A zero
                // base gives 0 instead of dividing by zero.
                val ratio = if (baseV == 0.0) 0.0 else diff.div(baseV)

                val decForm = DecimalFormat("##.##", DecimalFormatSymbols(Locale.US))
                val format = decForm.format(ratio.times(100))
                val percent = format.replace(",", ".")

                val coinTicker = CoinTicker().apply {
                    this.id = coinPair
                    this.last = coinSell
                    this.high = coinHigh
                    this.low = coinLow
                    this.percent = percent
                    this.baseVolume = coinVol
                    this.coinVolume = coinVolBTC
                }
                tickerList.add(coinTicker)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // ignoreCase is false, so "BTCIDR" matches only a row whose id is "btcidr". The result is
        // null when no parsed row matches.
        return tickerList.find { it.id.equals(symbolPair.lowercase(Locale.ROOT), false) }
    }

    /**
     * Each row gives its columns 0, 2 and 3 as strings. Any parse error discards every row and
     * returns an empty list.
     */
    override fun getMarkets(tickers: String?): List<RealtimeChart> {
        val tickerList = arrayListOf<RealtimeChart>()
        try {
            val tickerData = JSONArray(tickers)

            for (i in 0 until tickerData.length()) {
                val data = tickerData.getJSONArray(i)

                tickerList.add(
                    RealtimeChart(
                        data.get(0).toString(),
                        data.get(2).toString(),
                        data.get(3).toString()
                    )
                )
            }
            return tickerList
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return listOf()
    }

}
