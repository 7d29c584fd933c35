/*
 * Holds an error code for the trade screen, with equality, hash and text based on the code and a
 * message.
 */
package app.trade

class ErrorState(val state: Int) {
    /**
     * The message is always empty, so in practice only state decides equality.
     */
    val message: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorState) return false

        if (state != other.state) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = state
        result = 31 * result + message.hashCode()
        return result
    }

    override fun toString(): String {
        return "ErrorState(state=$state, message=$message)"
    }
}
