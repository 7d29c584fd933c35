/*
 * Represents an enum entry constant as its class identifier and entry name, compared as that pair.
 */
package constants

import app.reflect.TypeDescriptorInfo
import app.reflect.findClassById
import app.text.ResolvedType
import descriptors.DescriptorUtil
import errortypes.ErrorTypeKind
import errortypes.ErrorTypes
import identifiers.ClassIdentifier
import identifiers.Identifier

class EnumValue(
    val enumClassId: ClassIdentifier,
    val enumEntryName: Identifier
) : ConstantValue<Pair<ClassIdentifier, Identifier>>(enumClassId to enumEntryName) {

    override fun resolveType(module: TypeDescriptorInfo): ResolvedType {
        return module.findClassById(enumClassId)?.let {
            // The class's default type is used only when the class is found and
            // DescriptorUtil.isKind accepts it with 3; otherwise an enum error type naming class
            // and entry is returned.
            if (!DescriptorUtil.isKind(it, 3)) null else it
        }?.defaultType() ?: ErrorTypes.create(ErrorTypeKind.ERROR_ENUM_TYPE, enumClassId.toString(), enumEntryName.toString())
    }

    /**
     * Uses the short class name, e.g. Color.RED.
     */
    override fun toString(): String = "${enumClassId.shortClassName()}.$enumEntryName"
}
