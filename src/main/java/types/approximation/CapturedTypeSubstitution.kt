/*
 * Maps a captured-type constructor to its projection, turning a star projection into an out
 * projection of the projection's type. Any other constructor maps to null.
 */
package types.approximation

import app.text.TypeConstructor
import app.text.TypeProjectionBase
import app.text.TypeProjectionImpl
import app.text.TypeSubstitution
import app.text.Variance
import types.captured.CapturedType

class CapturedTypeSubstitution : TypeSubstitution() {
    override fun get(key: TypeConstructor): TypeProjectionBase? {
        val capturedType = if (key is CapturedType) key else null
        var noProjection: TypeProjectionBase? = null
        return if (capturedType == null) noProjection else if (capturedType.getProjection().isStarProjection()) TypeProjectionImpl(capturedType.getProjection().getType(), Variance.OUT_VARIANCE) else capturedType.getProjection()
    }
}
