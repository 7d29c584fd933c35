/*
 * Descriptor contract adding a containing type descriptor, a qualified name and a member scope.
 */
package app.reflect

import naming.QualifiedName
import scopes.MemberScope

interface DeclarationDescriptorInfo : DescriptorInfo {
    fun getContainingDeclaration(): TypeDescriptorInfo
    fun getFqName(): QualifiedName
    val memberScope: MemberScope
}
