/*
 * Declares an element with an optional list of type parameters.
 */
package app.descriptors

interface Generic : Base {
    val typeParameters: ArrayList<*>?
}
