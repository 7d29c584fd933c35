/*
 * Describes an annotated owned element with an optional default value.
 */
package app.descriptors

import qb0.e0_2

interface PropertyAccessor : Owned {
    val defaultValue: e0_2?
}
