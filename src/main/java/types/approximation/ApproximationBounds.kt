/*
 * Holds a lower and an upper bound compared by value. equals and hashCode use both fields, and a
 * null bound hashes as 0, so instances with equal bounds match in hash-based collections.
 */
package types.approximation

class ApproximationBounds<T>(lower: T, upper: T) {

    val lower: T
    val upper: T

    override fun toString(): String {
        return "ApproximationBounds(lower=" + this.lower + ", upper=" + this.upper + ')'
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApproximationBounds<*>) return false
        if (this.lower != other.lower) return false
        if (this.upper != other.upper) return false
        return true
    }

    override fun hashCode(): Int {
        return ((if (this.lower != null) this.lower.hashCode() else 0) * 31 + (if (this.upper != null) this.upper.hashCode() else 0))
    }

    init {
        this.lower = lower
        this.upper = upper
    }
}
