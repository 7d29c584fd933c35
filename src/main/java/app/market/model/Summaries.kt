/*
 * Wraps the "ticker" list of a summary reply, empty until set; equality and hash delegate to that
 * list, so two instances match only when their tickers match element by element in order.
 */
package app.market.model

import id.co.alrozo.models.response.trade.Ticker
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Summaries : Serializable {
    @SerializedName("ticker")
    var ticker: List<Ticker> = ArrayList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Summaries) return false

        if (ticker != other.ticker) return false

        return true
    }

    override fun hashCode(): Int {
        return ticker.hashCode()
    }

    override fun toString(): String {
        return "Summaries(ticker=$ticker)"
    }
}
