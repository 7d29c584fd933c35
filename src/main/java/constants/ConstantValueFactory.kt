/*
 * Turns plain runtime values into constant wrappers, with primitive arrays becoming ArrayValue
 * instances of wrapped elements.
 */
package constants

import builtins.PrimitiveKind

object ConstantValueFactory {

    fun createArrayValue(
        elements: List<Any?>,
        componentType: PrimitiveKind
    ): ArrayValue {
        // Each element goes through createValue and any it cannot handle is dropped by mapNotNull;
        // the array type is looked up per module from the component kind.
        return ArrayValue(
            elements.toList().mapNotNull(::createValue),
            { module -> module.builtIns.getPrimitiveArrayKotlinType(componentType) }
        )
    }

    /**
     * Float and Boolean share PrimitiveValue; intArrayOf(1, 2) gives an ArrayValue of two IntValue
     * entries typed as IntArray.
     */
    fun createValue(value: Any?): ConstantValue<*>? {
        return when (value) {
            is Byte -> ByteValue(value)
            is Short -> ShortValue(value)
            is Int -> IntValue(value)
            is Long -> LongValue(value)
            is Char -> CharValue(value)
            is Float -> PrimitiveValue(value)
            is Double -> DoubleValue(value)
            is Boolean -> PrimitiveValue(value)
            is String -> StringValue(value)
            is ByteArray -> createArrayValue(value.asList(), PrimitiveKind.BYTE)
            is ShortArray -> createArrayValue(value.asList(), PrimitiveKind.SHORT)
            is IntArray -> createArrayValue(value.asList(), PrimitiveKind.INT)
            is LongArray -> createArrayValue(value.asList(), PrimitiveKind.LONG)
            is CharArray -> createArrayValue(value.toList(), PrimitiveKind.CHAR)
            is FloatArray -> createArrayValue(value.asList(), PrimitiveKind.FLOAT)
            is DoubleArray -> createArrayValue(value.asList(), PrimitiveKind.DOUBLE)
            is BooleanArray -> createArrayValue(value.toList(), PrimitiveKind.BOOLEAN)
            // Null becomes a NullValue, but any unrecognised type returns null, which
            // createArrayValue then skips.
            null -> NullValue()
            else -> null
        }
    }
}
