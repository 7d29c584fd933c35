/*
 * Immutable record pairing a type parameter with its in and out projections, all set once in the
 * constructor.
 */
package types.approximation

import app.reflect.TypeParameterDescriptor
import app.text.TypeRef

class TypeParameterProjection(typeParameter: TypeParameterDescriptor, inProjection: TypeRef, outProjection: TypeRef) {

    val typeParameter: TypeParameterDescriptor

    val inProjection: TypeRef

    val outProjection: TypeRef

    init {
        this.typeParameter = typeParameter
        this.inProjection = inProjection
        this.outProjection = outProjection
    }
}
