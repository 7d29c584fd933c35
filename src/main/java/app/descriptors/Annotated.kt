/*
 * Declares a base type with annotations, annotation lookup and clearing.
 */
package app.descriptors

import jc0.c_2

interface Annotated : Base {
    fun findAnnotation(fqName: c_2): ClassDescriptor?
    fun clearAnnotations()
    val annotations: Collection<ClassDescriptor>
}
