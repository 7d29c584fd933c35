package accountmodel

import jc.b_2

class ChangeEmail : ApiRequestBase() {
    @b_2("reason")
    private var reason: String? = null

    @b_2("new_email")
    private var newEmail: String? = null

    @b_2("old_email")
    private var oldEmail: String? = null

    /**
     * Compares reason, newEmail and oldEmail only. Fields inherited from ApiRequestBase play no
     * part.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChangeEmail) return false

        if (reason != other.reason) return false
        if (newEmail != other.newEmail) return false
        if (oldEmail != other.oldEmail) return false

        return true
    }

    /**
     * Hashes the same fields equals compares; a new field must go into both.
     */
    override fun hashCode(): Int {
        var result = reason?.hashCode() ?: 0
        result = 31 * result + (newEmail?.hashCode() ?: 0)
        result = 31 * result + (oldEmail?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ChangeEmail(reason=$reason, newEmail=$newEmail, oldEmail=$oldEmail)"
    }
}
