/*
 * A swipe-refresh layout that, when stackChildren is set, removes its refresh indicator and lays
 * every child out top to bottom. It then sizes itself to the widest child and the sum of the
 * children's heights, plus padding. With the flag unset, both measure and layout behave as in the
 * base layout.
 */
package id.co.alrozo.feature.news.utils

import android.content.Context
import android.util.AttributeSet
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout

class NewsSwipeRefresh(context: Context, attrs: AttributeSet) : CustomSwipeRefreshLayout(context, attrs) {
    // When set, the refresh indicator is removed and children are stacked vertically
    var stackChildren = false

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The base layout runs first, so with stacking on, the loop below overwrites the child
        // positions it set.
        super.onLayout(changed, getLeft(), getTop(), getRight(), getBottom())
        if (!stackChildren) return
        if (this.refreshIndicator != null) {
            removeView(this.refreshIndicator)
        }

        // Example: with paddingTop 8 and children 40 and 60 high, tops are 8 and 48 and bottoms
        // are 48 and 108, each starting at paddingLeft.
        var y = getPaddingTop()
        val childCount = getChildCount()
        for (i in 0..<childCount) {
            val child = getChildAt(i)
            val childWidth = child.getMeasuredWidth()
            val childHeight = child.getMeasuredHeight()
            val x = getPaddingLeft()
            child.layout(x, y, getPaddingLeft() + childWidth, y + childHeight)
            y += childHeight
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (!stackChildren) return
        if (this.refreshIndicator != null) {
            removeView(this.refreshIndicator)
        }

        val childCount = getChildCount()
        var totalHeight = 0
        var maxChildWidth = 0
        for (i in 0..<childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            maxChildWidth = Math.max(maxChildWidth, child.getMeasuredWidth())
            totalHeight += child.getMeasuredHeight()
        }
        // The measured size ignores the spec limits: widest child plus horizontal padding by
        // summed heights plus vertical padding.
        setMeasuredDimension(
            maxChildWidth + getPaddingLeft() + getPaddingRight(),
            totalHeight + getPaddingTop() + getPaddingBottom()
        )
    }
}
