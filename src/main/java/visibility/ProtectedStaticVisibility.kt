/*
 * Protected-static visibility marked as public API, keeping inherited comparison and normalizing
 * to protected.
 */
package visibility

import app.reflect.VisibilityKind
import app.reflect.VisibilityKinds

object ProtectedStaticVisibility : VisibilityKind(
    "protected_static",
    isPublicAPI = true
) {
    override fun normalize(): VisibilityKind = VisibilityKinds.Protected

    override fun displayName(): String = "protected/*protected static*/"
}
