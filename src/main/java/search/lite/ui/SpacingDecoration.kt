package search.lite.ui

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration : RecyclerView.ItemDecoration() {
    /**
     * These are raw pixels, not dp, so the visible gap changes with screen density.
     */
    val spacing: Int = 14  // Define spacing value in pixels

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Add spacing to the right and bottom of each item
        outRect.right = spacing
        // No left or top offset is set, so the first column and the first row have no leading gap.
        outRect.bottom = spacing
    }
}
