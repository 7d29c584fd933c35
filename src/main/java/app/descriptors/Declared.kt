/*
 * Declares a named element with an optional owner descriptor.
 */
package app.descriptors

import qb0.e0_2

interface Declared : Named {
    val ownerDescriptor: e0_2?
}
