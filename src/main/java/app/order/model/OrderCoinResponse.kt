/*
 * Holds an order record read from JSON by Gson, which fills each field from the snake_case key in
 * its SerializedName annotation and leaves it null when the key is absent. Only orderId is
 * readable outside the class. The other seven fields are used only by toString, equals and
 * hashCode, which all cover the same eight fields, so equal objects hash alike.
 */
package app.order.model

import com.google.gson.annotations.SerializedName

class OrderCoinResponse {
    @SerializedName("order_id")
    val orderId: String? = null

    @SerializedName("client_order_id")
    private val clientOrderId: String? = null

    @SerializedName("user_id")
    private val userId: String? = null

    @SerializedName("order_type")
    private val orderType: String? = null

    @SerializedName("pair")
    private val pair: String? = null

    @SerializedName("quantity")
    private val quantity: String? = null

    @SerializedName("filled_quantity")
    private val filledQuantity: String? = null

    @SerializedName("unfilled_quantity")
    private val unfilledQuantity: String? = null

    override fun toString(): String {
        return "OrderCoinResponse(orderId=$orderId, clientOrderId=$clientOrderId, " +
            "userId=$userId, orderType=$orderType, pair=$pair, quantity=$quantity, " +
            "filledQuantity=$filledQuantity, unfilledQuantity=$unfilledQuantity)"
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderCoinResponse) return false
        // Each field is compared with ==, which is null-safe, so two nulls count as equal and the
        // first difference returns false.
        if (orderId != other.orderId) return false
        if (clientOrderId != other.clientOrderId) return false
        if (userId != other.userId) return false
        if (orderType != other.orderType) return false
        if (pair != other.pair) return false
        if (quantity != other.quantity) return false
        if (filledQuantity != other.filledQuantity) return false
        if (unfilledQuantity != other.unfilledQuantity) return false
        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value returns 0 for null, so no field can throw here and
        // an object with every field null hashes to 0.
        var result = orderId.hashCode()
        result = 31 * result + clientOrderId.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + orderType.hashCode()
        result = 31 * result + pair.hashCode()
        result = 31 * result + quantity.hashCode()
        result = 31 * result + filledQuantity.hashCode()
        result = 31 * result + unfilledQuantity.hashCode()
        return result
    }
}
