/*
 * Wraps a double constant, typed as the built-in Double.
 */
package constants

import app.reflect.TypeDescriptorInfo
import app.text.ResolvedType
import builtins.PrimitiveKind

class DoubleValue(value: Double) : ConstantValue<Double>(value) {
    override fun resolveType(module: TypeDescriptorInfo): ResolvedType =
        module.builtIns.getPrimitiveKotlinType(PrimitiveKind.DOUBLE)

    override fun toString(): String = "$value.toDouble()"
}
