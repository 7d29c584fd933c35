/*
 * Combines annotations, modifier flags and a name with an optional return value.
 */
package app.descriptors

import qb0.r

interface Callable2 : Annotated, Modifiable, Nameable {
    val returnValue: r?
}
