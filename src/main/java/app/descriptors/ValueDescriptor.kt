/*
 * Describes an owned value with an inline flag and optional return type.
 */
package app.descriptors

import qb0.e0_2

interface ValueDescriptor : Owned {
    val isInline: Boolean;
    val returnType: e0_2?;
}
