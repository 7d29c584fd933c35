/*
 * Describes a class with default type, constructors, companion object and cleanup methods.
 */
package app.descriptors

import jc0.b_2
import qb0.r

interface ClassDescriptor: Base {
    fun clear()
    val defaultType: r?
    val constructors: ArrayList<*>?
    val companionObject: b_2?
    fun release()
}
