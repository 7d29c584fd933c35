/*
 * Describes an annotated element resolved through a function block, with a default type reference.
 */
package app.descriptors

import ha0.d0_2
import jc0.c_2

interface Resolvable : Annotated, Base {
    fun resolveWith(block: Function1<*, *>?): d0_2
    val defaultTypeRef: d0_2?
    val classifierId: c_2?
}
