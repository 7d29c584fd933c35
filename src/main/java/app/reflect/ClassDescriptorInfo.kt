/*
 * Contract for a descriptor held by a callable, giving its index, default-value flag, crossinline
 * and noinline flags and vararg element type; copy rebuilds it under another owner, name and
 * index.
 */
package app.reflect

import naming.SimpleName
import ownership.DeclarationOwner
import types.TypeInfo

interface ClassDescriptorInfo : VariableInfo, ParameterInfo {

    fun declaresDefaultValue(): Boolean

    fun copy(owner: DeclarationOwner, name: SimpleName, index: Int): ClassDescriptorInfo

    fun getOriginal(): ClassDescriptorInfo

    fun getContainingDeclaration(): CallableInfo

    override fun getOverriddenDescriptors(): Collection<ClassDescriptorInfo>

    fun getIndex(): Int

    fun isCrossinline(): Boolean

    fun isNoinline(): Boolean

    fun getVarargElementType(): TypeInfo
}
