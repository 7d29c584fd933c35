/*
 * Describes a type parameter with a reified flag, optional owner and optional name.
 */
package app.descriptors

import jc0.f_2

interface TypeParameter : Annotated {
    val isReified: Boolean
    val ownerRef: Owned?
    val name: f_2?
}
