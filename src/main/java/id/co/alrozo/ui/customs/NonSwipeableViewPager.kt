/*
 * Starts unswipeable; while swipeable is false both touch hooks return false, so the pager neither
 * intercepts nor consumes drags and its children still receive them.
 */
package id.co.alrozo.ui.customs

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/** ViewPager yang hanya menerima sentuhan/geser bila [swipeable] aktif. */
class NonSwipeableViewPager(
    context: Context,
    attrs: AttributeSet,
) : ViewPager(context, attrs) {
    var swipeable = false

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (swipeable) super.onInterceptTouchEvent(event) else false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (swipeable) super.onTouchEvent(event) else false
    }
}
