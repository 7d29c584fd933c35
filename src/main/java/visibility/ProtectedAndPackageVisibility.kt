/*
 * Visibility that is both protected and package: ranks above the private kinds, has no order
 * against internal, and normalizes to protected.
 */
package visibility

import app.reflect.VisibilityKind
import app.reflect.VisibilityKinds

object ProtectedAndPackageVisibility : VisibilityKind("protected_and_package", true) {
    override fun compareTo(visibility: VisibilityKind): Int? {
        if (this == visibility) return 0
        // Internal cannot be ranked against this kind, so null is returned.
        if (visibility === VisibilityKinds.Internal) return null
        return if (visibility === VisibilityKinds.Private || visibility === VisibilityKinds.PrivateToThis) 1 else -1
    }

    override fun normalize(): VisibilityKind = VisibilityKinds.Protected

    override fun displayName(): String = "protected/*protected and package*/"
}
