/*
 * Holds one fill of an order as Gson parses it from JSON, with time, price, filled amount and fee
 * kept as raw strings. equals, hashCode and toString all cover the same four fields.
 */
package app.order.model

import com.google.gson.annotations.SerializedName

class OrderFilled {

    @SerializedName("filled_on")
    val filledOn: String? = null

    @SerializedName("price")
    val price: String? = null

    @SerializedName("filled")
    val filled: String? = null

    /**
     * Private, so fee is seen only through toString, equals and hashCode, yet two fills with
     * different fees are still not equal.
     */
    @SerializedName("fee")
    private val fee: String? = null


    override fun toString(): String {
        return "OrderFilled(filledOn=$filledOn, price=$price, filled=$filled, fee=$fee)"
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderFilled) return false
        if (filledOn != other.filledOn) return false
        if (price != other.price) return false
        if (filled != other.filled) return false
        if (fee != other.fee) return false
        return true
    }

    override fun hashCode(): Int {
        var result = filledOn.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + filled.hashCode()
        result = 31 * result + fee.hashCode()
        return result
    }
}
