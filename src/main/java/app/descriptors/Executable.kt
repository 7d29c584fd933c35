/*
 * Describes a generic callable with operator flag, value arguments and expected type.
 */
package app.descriptors

import qb0.e0_2

interface Executable : Callable2, Generic {
    val isOperator: Boolean
    val valueArguments: List<TypeParameter>?
    val expectedType: e0_2?
}
