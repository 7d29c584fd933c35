package y1

import android.graphics.ColorFilter
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

/** AndroidX's blend modes (BlendModeCompat), under the name the history rows use. */
typealias PorterDuffMode = BlendModeCompat

/** AndroidX's BlendModeColorFilterCompat: a colour filter that works on every API level. */
object ColorFilters {
    fun porterDuffFilter(color: Int, mode: PorterDuffMode): ColorFilter? =
        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, mode)
}
