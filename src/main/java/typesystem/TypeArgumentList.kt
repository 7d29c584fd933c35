/*
 * ArrayList of nullable references that also serves as a TypeArgument; capacity only presizes
 * storage.
 */
package typesystem

internal class TypeArgumentList(capacity: Int) : ArrayList<TypeParameterRef?>(capacity), TypeArgument
