/*
 * Gson target for a websocket error message: eventType and id are private and show only through
 * equals, hashCode and toString, while callers read the nested ErrorData.
 */
package exchange.websocket

import com.google.gson.annotations.SerializedName

class PwsErrorModel{
    @SerializedName("eventType") private var eventType: String? = null
    @SerializedName("id") private var id: Int? = null
    @SerializedName("error") var error: ErrorData? = null

    class ErrorData {
        /**
         * Filled from either the code or the error_code key, so both payload shapes end up in one
         * field.
         */
        @SerializedName(value = "code", alternate = ["error_code"]) var code: String? = null
        /**
         * Likewise filled from either message or description.
         */
        @SerializedName(value = "message", alternate = ["description"]) var message: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ErrorData) return false

            if (code != other.code) return false
            if (message != other.message) return false

            return true
        }

        override fun hashCode(): Int {
            var result = code?.hashCode() ?: 0
            result = 31 * result + (message?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ErrorData(code=$code, message=$message)"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PwsErrorModel) return false

        if (eventType != other.eventType) return false
        if (id != other.id) return false
        // Delegates to ErrorData.equals, so two models match when their code and message match,
        // and two null errors count as equal.
        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        var result = eventType?.hashCode() ?: 0
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PwsErrorModel(eventType=$eventType, id=$id, error=$error)"
    }
}
