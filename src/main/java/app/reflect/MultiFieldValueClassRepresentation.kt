/*
 * Holds the ordered name-to-type pairs of a multi-field value class together with a lookup map
 * built from them.
 */
package app.reflect

import naming.SimpleName
import typesystem.CapturedType

class MultiFieldValueClassRepresentation<Type : CapturedType>(
    underlyingPropertyNamesToTypes: ArrayList<Pair<SimpleName, Type>>
) : ValueClassRepresentation<Type>() {
    override val underlyingPropertyNamesToTypes: List<Pair<SimpleName, Type>> =
        underlyingPropertyNamesToTypes

    val propertyTypesByName: Map<SimpleName, Type> =
        underlyingPropertyNamesToTypes.toMap().also {
            // toMap keeps one entry per name, so three pairs using two names give a map of size 2
            // and construction fails.
            require(it.size == underlyingPropertyNamesToTypes.size) { "Some properties have the same names" }
        }

    override fun toString() =
        "MultiFieldValueClassRepresentation(underlyingPropertyNamesToTypes=$underlyingPropertyNamesToTypes)"
}
