/*
 * Wraps a char constant typed as the built-in Char, printed as its hex code with a readable form.
 */
package constants

import app.reflect.TypeDescriptorInfo
import app.text.ResolvedType
import builtins.PrimitiveKind

class CharValue(value: Char) : TypedValue<Char>(value) {
    override fun resolveType(module: TypeDescriptorInfo): ResolvedType =
        module.builtIns.getPrimitiveKotlinType(PrimitiveKind.CHAR)

    override fun toString(): String {
        return String.format(
            "\\u%04X ('%s')",
            value.code, when (value) {

                '\n' -> "\\n"

                '\r' -> "\\r"

                '\t' -> "\\t"

                '\b' -> "\\b"

                '\u000c' -> "\\f"

                else -> {
                    // Characters in unassigned, control, format, private-use, surrogate or
                    // separator categories print as ? so the output stays one visible line.
                    when (Character.getType(value).toByte()) {
                        Character.UNASSIGNED,
                        Character.CONTROL,
                        Character.FORMAT,
                        Character.PRIVATE_USE,
                        Character.SURROGATE,
                        Character.LINE_SEPARATOR,
                        Character.PARAGRAPH_SEPARATOR,
                            -> "?"

                        else -> value.toString()
                    }

                }
            })
    }
}
