/*
 * Gives a view an outline with rounded top corners and square bottom ones, used to clip news
 * banner images.
 */
package app.home2

import android.graphics.Outline
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider
import databinding.NewsItemBinding

class RoundedOutlineProvider(private val binding: NewsItemBinding) :
    ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        // 6 dp converted to pixels, e.g. 12 px at a density of 2.0.
        val cornerRadius: Float = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            6f,
            binding.root.context.resources.displayMetrics
        )
        // Extends below the view so only the top corners are rounded
        outline.setRoundRect(
            0,
            0,
            view.width,
            (view.height + cornerRadius).toInt(),
            cornerRadius
        )
    }
}
