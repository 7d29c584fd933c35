/*
 * Constant holding a list of element constants, whose type comes from a function evaluated against
 * a module each time resolveType runs.
 */
package constants

import app.reflect.TypeDescriptorInfo
import app.text.ResolvedType
import builtins.BuiltInNames
import builtins.BuiltInTypes

open class ArrayValue(
    value: List<ConstantValue<*>>,
    val computeType: (TypeDescriptorInfo) -> ResolvedType
) : ConstantValue<List<ConstantValue<*>>>(value) {

    final override fun resolveType(module: TypeDescriptorInfo): ResolvedType {
        // The array-type check below runs only when JVM assertions are enabled; otherwise the
        // computed type is returned unchecked.
        val type = computeType(module)
        // The computed type has to be one of the array types
        assert(
            BuiltInTypes.isArray(type) ||
                    BuiltInTypes.isPrimitiveArray(type) ||
                    BuiltInTypes.isOfClass(type, BuiltInNames.Names.uByteArray.toFqName()) ||
                    BuiltInTypes.isOfClass(type, BuiltInNames.Names.uShortArray.toFqName()) ||
                    BuiltInTypes.isOfClass(type, BuiltInNames.Names.uIntArray.toFqName()) ||
                    BuiltInTypes.isOfClass(type, BuiltInNames.Names.uLongArray.toFqName())
        )
        return type
    }
}
