/*
 * Holds one error entry, a type and a message, that Gson fills from JSON. Equals, hashCode and
 * toString all use both fields, so two entries compare by content rather than identity.
 */
package app.auth.model

import com.google.gson.annotations.SerializedName

class ErrorType {
    @SerializedName("type")
    private var type: String? = null

    @SerializedName("message")
    private var message: String? = null

    /**
     * No setters exist, so values come only from the SerializedName-annotated fields.
     */
    fun getType(): String? {
        return type
    }

    fun getMessage(): String? {
        return message
    }

    override fun toString(): String {
        return "ErrorType(type=$type, message=$message)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is ErrorType) {
            return false
        } else if (type != other.type) {
            return false
        } else if (message != other.message) {
            return false
        } else {
            return true
        }
    }

    /**
     * Folds both fields as 31 * typeHash + messageHash, with null counting as 0. Two null fields
     * hash to 0, which matches how equals treats them.
     */
    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }
}
