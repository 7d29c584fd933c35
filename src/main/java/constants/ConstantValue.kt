/*
 * Sealed base of the constant wrappers: each subclass resolves its own type against a module.
 */
package constants

import app.reflect.TypeDescriptorInfo
import app.text.ResolvedType

sealed class ConstantValue<out T : Any?>(
    open val value: T
) {
    abstract fun resolveType(module: TypeDescriptorInfo): ResolvedType
    /**
     * Only the wrapped values are compared, so different subclasses holding equal values are
     * equal.
     */
    final override fun equals(other: Any?): Boolean = value == (other as? ConstantValue<*>)?.value
    final override fun hashCode(): Int = value?.hashCode() ?: 0
    override fun toString(): String = value.toString()
}
