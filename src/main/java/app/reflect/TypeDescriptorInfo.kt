/*
 * Named-declaration contract that gives package views and filtered sub-package names by qualified
 * name, a visibility check against another descriptor, built-in types, dependencies and a
 * capability lookup keyed by an AndroidLogger.
 */
package app.reflect

import builtins.BuiltInTypes
import naming.QualifiedName
import naming.SimpleName

interface TypeDescriptorInfo : NamedDeclaration {
    fun <T> getCapability(capability: AndroidLogger): T

    fun getPackage(fqName: QualifiedName): PackageViewInfo

    fun canSeeInternalsOf(targetModule: TypeDescriptorInfo): Boolean

    fun getSubPackagesOf(fqName: QualifiedName, nameFilter: (SimpleName) -> Boolean): Collection<QualifiedName>

    fun getBuiltIns(): BuiltInTypes

    fun getDependencies(): List<TypeDescriptorInfo>
}
