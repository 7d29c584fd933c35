/*
 * Package-only visibility: ranks above the private kinds and below every other, and normalizes to
 * protected.
 */
package visibility

import app.reflect.VisibilityKind
import app.reflect.VisibilityKinds

object PackageVisibility : VisibilityKind("package", false) {
    override fun compareTo(visibility: VisibilityKind): Int? {
        if (this === visibility) return 0
        // Returns 1 for Private or PrivateToThis and -1 for any other kind.
        return if (visibility === VisibilityKinds.Private || visibility === VisibilityKinds.PrivateToThis) 1 else -1
    }

    override fun normalize(): VisibilityKind = VisibilityKinds.Protected

    override fun displayName(): String = "public/*package*/"
}
