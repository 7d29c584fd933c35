/*
 * Wraps a list of fills and takes its equality, hash and text from that list, so two wrappers are
 * equal only when their lists hold equal OrderFilled items in the same order.
 */
package app.order.model

class OrderFilledList(val orderFilledList: List<OrderFilled>) {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderFilledList) return false
        if (orderFilledList != other.orderFilledList) return false
        return true
    }

    override fun hashCode(): Int {
        return orderFilledList.hashCode()
    }

    override fun toString(): String {
        return "OrderFilledList(orderFilledList=$orderFilledList)"
    }
}
