/*
 * Read-only, serializable list view over an array of enum entries, with lookups by ordinal.
 */
package enums

import java.io.Serializable

internal class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) : AbstractList<T>(),
    Serializable {
    override val size: Int
        get() = entries.size

    override fun get(index: Int): T {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("Index $index out of bounds for size ${entries.size}")
        }
        return entries[index]
    }

    override fun contains(element: T): Boolean {
        // Check by ordinal that this enum entry is present in this array
        val ordinal = element.ordinal
        // The ordinal serves as the index, so lookup is constant time; the identity check rejects
        // an entry whose ordinal fits but sits elsewhere.
        return ordinal in entries.indices && entries[ordinal] === element
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (ordinal in entries.indices && entries[ordinal] === element) ordinal else -1
    }

    /**
     * Matching is by ordinal position alone, so first and last index coincide.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)

    /**
     * Serialization writes an EnumEntriesSerialized proxy instead of this list.
     */
    private fun writeReplace(): Any = EnumEntriesSerialized(entries)
}
