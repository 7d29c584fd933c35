/*
 * Adds a location to an owned, annotated element.
 */
package app.descriptors

import hb0.l_2

interface Scoped2 : Owned {
    val location: l_2
}
