package common

import android.graphics.Bitmap
import compression.CompressionConfig
import compression.ResolutionConstraint

/** Helpers of the image compression done in coroutines. */
object CoroutineLauncher {
    /**
     * Adds the default compression to [config]: the image fits within [width] x 816 and is written
     * as JPEG at quality 80. [defaults] is the mask of the settings left at their defaults (height,
     * format, quality); callers leave all three (7), and a cleared bit keeps the same value since no
     * other value is given.
     */
    @JvmStatic
    fun compress(config: CompressionConfig, width: Int, defaults: Int) {
        config.constraints.add(ResolutionConstraint(width, 816, Bitmap.CompressFormat.JPEG, 80))
    }
}
