/*
 * Market trade record, mutable after Gson parsing through its vars or the explicit setters, and
 * Serializable for Java serialization.
 */
package quickbuy2

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MarketTradesModel(
    @SerializedName("date")
    var date: String? = null,
    @SerializedName("price")
    var price: String? = null,
    @SerializedName("amount")
    var amount: String? = null,
    @SerializedName("tid")
    private var tid: String? = null,
    @SerializedName("type")
    var type: String? = null
) : Serializable {

    /**
     * Each var already compiles to a JVM setter with this signature, so JvmName renames these
     * functions to avoid a clash.
     */
    @JvmName("setAmountOf")
    fun setAmount(amount: String?) {
        this.amount = amount
    }

    @JvmName("setDateOf")
    fun setDate(date: String?) {
        this.date = date
    }

    @JvmName("setPriceOf")
    fun setPrice(price: String?) {
        this.price = price
    }

    @JvmName("getPriceOf")
    fun getPrice(): String? = price

    /**
     * The only member that changes the private tid; it becomes empty, not null.
     */
    fun clearTid() {
        tid = ""
    }

    @JvmName("setTypeOf")
    fun setType(type: String?) {
        this.type = type
    }

}
