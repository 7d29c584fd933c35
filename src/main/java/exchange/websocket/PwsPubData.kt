/*
 * Holds the pub part of a push: a list of events, each keeping only its eventType, because Gson
 * skips keys that have no matching field.
 */
package exchange.websocket

import com.google.gson.annotations.SerializedName

class PwsPubData {
    @SerializedName("data") val data: List<PubDataEvent>? = null

    class PubDataEvent {
        @SerializedName("eventType") val eventType: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PubDataEvent) return false

            if (eventType != other.eventType) return false

            return true
        }

        override fun hashCode(): Int {
            return eventType?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Data(eventType=$eventType)"
        }
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PwsPubData) return false

        // List equality goes element by element through PubDataEvent.equals, so lists with the
        // same eventTypes in the same order are equal, and a different order makes them unequal.
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "PwsPubData(data=$data)"
    }
}
