/*
 * Supplies one fixed type whatever module is asked, matching ArrayValue's type function.
 */
package constants

import app.reflect.TypeDescriptorInfo
import app.text.ResolvedType

class ConstantTypeProvider(private val type: ResolvedType) : (TypeDescriptorInfo) -> ResolvedType {
    override fun invoke(module: TypeDescriptorInfo): ResolvedType = type
}
