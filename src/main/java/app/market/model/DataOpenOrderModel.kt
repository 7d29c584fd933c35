package app.market.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class DataOpenOrderModel(
    @SerializedName("price")
    var price: String? = null,
    @SerializedName("amount")
    var amount: String? = null
) : Serializable {
    /**
     * Declared outside the constructor, so these have no SerializedName key and are excluded from equals,
     * hashCode and copy.
     */
    var ratio = 0f
    var tag1 = ""
    var tag2 = ""
    var tag3 = ""
}
