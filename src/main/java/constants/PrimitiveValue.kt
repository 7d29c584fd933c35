/*
 * One wrapper for both Float and Boolean constants, with the constructor used recording which one
 * it holds.
 */
package constants

import app.reflect.TypeDescriptorInfo
import app.text.ResolvedType
import app.text.SimpleResolvedType
import builtins.PrimitiveKind

class PrimitiveValue : ConstantValue<Any> {
    /**
     * 0 for a Boolean, 1 for a Float; set once by the chosen constructor.
     */
    private val kind: Int

    constructor(value: Float) : super(value) {
        this.kind = 1
    }

    constructor(value: Boolean) : super(value) {
        this.kind = 0
    }

    override fun resolveType(module: TypeDescriptorInfo): ResolvedType = primitiveType(module)

    fun primitiveType(module: TypeDescriptorInfo): SimpleResolvedType {
        // Any kind other than 0 resolves to Float.
        return when (kind) {
            0 -> module.builtIns.getPrimitiveKotlinType(PrimitiveKind.BOOLEAN)

            else -> module.builtIns.getPrimitiveKotlinType(PrimitiveKind.FLOAT)
        }
    }

    override fun toString(): String {
        return when (kind) {

            // Float 2.5 prints as 2.5.toFloat(); a Boolean prints plainly, e.g. true.
            1 -> "${(value as Number).toFloat()}.toFloat()"

            else -> super.toString()
        }
    }
}
