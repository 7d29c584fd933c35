package units

import android.content.Context
import app.util.ViewFinder

/** Dimension conversion under the name the chart colour dialog uses (see [ViewFinder.dpToPx]). */
object DimensionUtils {
    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Int = ViewFinder.dpToPx(dp, context)
}
