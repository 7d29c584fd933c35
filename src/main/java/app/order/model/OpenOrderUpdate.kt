/*
 * Pairs an event type with the updated order it carries. Both fields are lateinit, so equals,
 * hashCode and toString throw if either one was never filled.
 */
package app.order.model

import jc.SerializedName

class OpenOrderUpdate {

    @SerializedName("eventType")
    private lateinit var eventType: String

    /**
     * Outside code can read the order but never assign it.
     */
    @SerializedName("order")
    lateinit var order: OrderUpdate
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenOrderUpdate) return false

        if (eventType != other.eventType) return false
        if (order != other.order) return false

        return true
    }

    override fun hashCode(): Int {
        var result = eventType.hashCode()
        result = 31 * result + order.hashCode()
        return result
    }

    override fun toString(): String {
        return "OpenOrderUpdate(eventType=$eventType, order=$order)"
    }

}
