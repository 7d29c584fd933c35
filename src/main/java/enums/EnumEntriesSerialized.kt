/*
 * Serialization proxy keeping only the enum class, rebuilding the list from that class's constants
 * when read back.
 */
package enums

import java.io.Serializable

internal class EnumEntriesSerialized<E : Enum<E>>(entries: Array<E>) : Serializable {
    val enumClass: Class<E> = entries.javaClass.componentType as Class<E>

    private fun readResolve(): Any = EnumEntriesList(enumClass.enumConstants)

    companion object {
        private const val serialVersionUID: Long = 0
    }
}
