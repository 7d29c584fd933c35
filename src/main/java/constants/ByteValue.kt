/*
 * Wraps a byte constant, typed as the built-in Byte.
 */
package constants

import app.reflect.TypeDescriptorInfo
import app.text.ResolvedType
import builtins.PrimitiveKind

class ByteValue(value: Byte) : TypedValue<Byte>(value) {
    override fun resolveType(module: TypeDescriptorInfo): ResolvedType =
        module.builtIns.getPrimitiveKotlinType(PrimitiveKind.BYTE)

    /**
     * Printed via Int, so byte -5 shows as -5.toByte().
     */
    override fun toString(): String = "${(value.toInt())}.toByte()"
}
