/*
 * Describes a function: suspend flag, name, parameters, containing class and overridden name.
 */
package app.descriptors

interface FunctionLike : Owned {
    val isSuspend: Boolean
    val callableName: String
    val valueParameters: ArrayList<*>
    val containingClass: Scoped?
    val overriddenName: String
}
