/*
 * Declares a named element holding an optional list of elements.
 */
package app.descriptors

interface Container : Named {
    val elements: ArrayList<*>?
}
