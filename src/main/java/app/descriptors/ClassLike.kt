/*
 * Describes a class-like declaration through data, companion, inline, enum and expect flags, plus
 * constructors, subclasses, supertypes, nested classes, members, type parameters and visibility,
 * alongside clearState and clearCaches.
 */
package app.descriptors

import jc0.c_2
import qb0.r

interface ClassLike : Scoped, Modifiable, Generic {
    val isData: Boolean
    val isCompanion: Boolean
    val isInline: Boolean
    fun clearState()
    val allConstructors: Collection<FunctionLike>?
    val supertypes: List<*>
    val classId: c_2?
    val allSubclasses: Collection<FunctionLike>?
    val permittedSubclasses: List<*>?
    val nestedClassDescriptors: ArrayList<*>?
    val isExpect: Boolean
    val visibility: r?
    val typeParameterList: List<*>
    val isEnum: Boolean
    fun clearCaches()
    val members: List<*>
}
