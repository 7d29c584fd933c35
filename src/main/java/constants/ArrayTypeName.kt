/*
 * Describes an array type as a class identifier wrapped in a given number of array levels,
 * compared and hashed on both fields.
 */
package constants

import identifiers.ClassIdentifier

class ArrayTypeName(
    val classId: ClassIdentifier, val arrayDepth: Int
) {
    override fun toString(): String {
        val sb = StringBuilder()
        // Depth 2 with class Foo renders as kotlin/Array<kotlin/Array<Foo>>, and depth 0 prints
        // the class alone.
        repeat(arrayDepth) { sb.append("kotlin/Array<") }
        sb.append(classId)
        repeat(arrayDepth) { sb.append(">") }
        return sb.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArrayTypeName) return false

        if (classId != other.classId) return false
        if (arrayDepth != other.arrayDepth) return false

        return true
    }

    override fun hashCode(): Int {
        var result = classId.hashCode()
        result = 31 * result + arrayDepth
        return result
    }
}
