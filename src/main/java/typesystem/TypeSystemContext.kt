/*
 * Declares, without implementing them, queries over the marker interfaces of this package:
 * classifier tests, nullability, bounds, supertypes, arguments and captures. Results come back as
 * types from the types, typecheck and reflection packages. It extends TypeSystemBase, so an
 * implementer must also supply isSubtype. Every parameter is a marker with no members, so how a
 * type is actually represented is left entirely to the implementer.
 */
package typesystem

import reflection.TypeParameterReflection
import typecheck.TypeChecker
import typecheck.TypeScope
import types.CapturedTypeInfo
import types.FlexibleBounds
import types.FlexibleTypeInfo
import types.KotlinType
import types.TypeBounds
import types.TypeDescriptor
import types.TypeList

internal interface TypeSystemContext : TypeSystemBase {
    /**
     * The result is nullable, as are those of getFlexibleBounds, getTypeArgument, getProjection,
     * getClassifierType, getArgumentAt, getTypeSubstitutor and getDescriptor; callers must handle
     * null.
     */
    fun toTypeParameter(parameterType: TypeParameterBound): TypeParameterReflection?
    fun isSubtypeOfAny(classifier: TypeBase): Boolean
    fun isSameClassifier(classifierType1: Classifier, classifierType2: Classifier): Boolean
    fun isFinalConstructor(classifier: Classifier): Boolean
    fun isCapturedType(classifier: CapturedType): Boolean
    /**
     * Takes a nullable projection and answers with an InferenceMode; isInvariant,
     * isDefinitelyNotNull and getDescriptor also accept null.
     */
    fun getVariance(type: ProjectedType?): InferenceMode
    fun getFlexibleBounds(type: TypeBase): FlexibleBounds?
    fun isIntersectionType(type: CapturedType): Boolean
    fun isNullableType(classifier: TypeBase): Boolean
    fun getTypeArgument(superType: CapturedType, index: Int): TypeParameterRef?
    fun getArgumentCount(superType: TypeBase): Int
    fun captureArguments(superType: CapturedType): CapturedType
    fun isDenotable(type: TypeBase): Boolean
    /**
     * The first argument may be null while the second must be a non-null Classifier.
     */
    fun isEqualCapture(type1: TypeParameterMarker?, type2: Classifier): Boolean
    fun getProjection(projection: TypeArgument, index: Int): TypeParameterRef?
    fun getTypeConstructor(type: CapturedType): TypeArgument
    /**
     * Accepts an ArrayList of any element type, so checking the elements falls to the implementer.
     */
    fun toTypeList(types: ArrayList<*>): TypeList
    fun isRawType(classifier: Classifier): Boolean
    fun getClassifierType(type: ClassifierType): TypeDescriptor?
    fun getUpperBound(type: TypeBase): TypeBase
    fun getArgumentAt(superType: TypeBase, index: Int): TypeParameterRef?
    fun getParameterAt(classifier: Classifier, index: Int): TypeParameterMarker
    fun isAbstractClassifier(classifier: Classifier): Boolean
    fun getCapturedInfo(type: CapturedType): CapturedTypeInfo
    fun indexOfArgument(argument: TypeParameterRef): Int
    fun getLowerBoundOf(type: CapturedType): TypeBounds
    fun getSupertypes(classifier: Classifier): Collection<TypeBase>
    fun getLowerBound(type: TypeBase): KotlinType
    fun getTypeChecker(type: CapturedType): TypeChecker
    fun getSubstitution(capturedType: CapturedType, type: Boolean): KotlinType
    fun isErrorType(classifier: CapturedType): Boolean
    fun getSubtypeBounds(bound: SuperTypeBound): KotlinType
    fun getRawUpperBound(superType: TypeBase): KotlinType
    fun getDefinitionOf(type: CapturedType): ProjectedType
    /**
     * Star-projected set: elements come back untyped and the caller must cast them.
     */
    fun getAllSupertypes(type: CapturedType): Set<*>
    fun getSuperBounds(superType: SuperTypeBound): KotlinType
    fun getEnhancedType(enhancedType: EnhancedType): KotlinType
    fun isInvariant(classifier: ProjectedType?): Boolean
    fun isLocalClass(classifier: Classifier): Boolean
    fun getOwnArguments(argument: TypeParameterRef): TypeList
    fun isInnerClass(classifier: Classifier): Boolean
    /**
     * The only member here with no return value; every other member answers a query.
     */
    fun setNullability(capturedType: CapturedType, type: Classifier)
    fun getNotNullType(superType: TypeBase): KotlinType
    fun getDepth(classifier: Classifier): Int
    fun isPrimitive(type: CapturedType): Boolean
    fun isStubType(classifier: CapturedType): Boolean
    fun getFlexibleType(type: TypeBase): FlexibleTypeInfo
    fun getArgumentIndex(argument: TypeArgument): Int
    fun isEmptyIntersection(type: CapturedType): Boolean
    fun getTypeSubstitutor(type: CapturedType): KotlinType?
    fun containsArgument(argument: TypeParameterRef): Boolean
    fun isDefinitelyNotNull(type: ProjectedType?): Boolean
    fun isPrimitiveType(classifier: TypeBase): Boolean
    fun getSimpleSupertype(superType: TypeBase): TypeList
    /**
     * Accepts null, like the first parameter of isEqualCapture.
     */
    fun getNumberOfParameters(type: TypeParameterMarker?): Int
    fun isAnyType(classifier: Classifier): Boolean
    fun isNothingType(type: CapturedType): Boolean
    fun isMarkedNullable(type: TypeBase): Boolean
    fun getArgumentsOf(projection: ProjectedType): TypeList
    fun isUnitType(classifier: Classifier): Boolean
    fun getDescriptor(projection: ProjectedType?): TypeScope?
    fun getTypeCapture(type: TypeBase): TypeBounds
}
