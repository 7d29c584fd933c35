/*
 * Wraps a class literal constant whose type is taken straight from the literal.
 */
package constants

import app.reflect.TypeDescriptorInfo
import app.text.ResolvedType
import classliteral.ClassLiteral

class KClassValue(
    value: ClassLiteral
) : ConstantValue<ClassLiteral>(value) {

    override fun resolveType(module: TypeDescriptorInfo): ResolvedType = value.classType()
}
