/*
 * One market trade mapped by Gson. Every field is a nullable mutable string, so callers must parse
 * price and amount themselves.
 */
package app.market.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class MarketTradesModel(
    @SerializedName("date")
    var date: String? = null,
    @SerializedName("price")
    var price: String? = null,
    @SerializedName("amount")
    var amount: String? = null,
    @SerializedName("tid")
    var tid: String? = null,
    @SerializedName("type")
    var type: String? = null
) : Serializable
