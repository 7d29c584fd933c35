/*
 * A ViewPager whose touch paging is off until setSwipeable(true) is called. While paging is off,
 * it neither intercepts nor consumes touches, so they fall through to its children and parents.
 */
package id.co.alrozo.core.core_common.shared_component.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NonSwipeableViewPager(context: Context, attrs: AttributeSet) :
    ViewPager(context, attrs) {
    /**
     * Starts false, so a pager inflated from XML cannot be swiped.
     */
    private var swipeable = false
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (this.swipeable) {
            super.onInterceptTouchEvent(event)
        } else {
            false
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (this.swipeable) {
            super.onTouchEvent(event)
        } else {
            false
        }
    }

    fun setSwipeable(swipeable: Boolean) {
        this.swipeable = swipeable
    }
}
