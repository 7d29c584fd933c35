/*
 * Turns off user swiping on a ViewPager while swipeAble is false: both touch handlers then return
 * false, so touches are neither intercepted nor consumed, and pages can only change from code.
 */
package id.co.alrozo.lib.lib_chart.component

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class NonSwipeAbleViewPager : ViewPager {
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    
    /**
     * Starts as false, and each touch event reads it again, so it can be switched at any time.
     */
    var swipeAble: Boolean = false
    
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if(swipeAble)
            return super.onInterceptTouchEvent(event)
        
        return false
    }
    
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if(swipeAble)
            return super.onTouchEvent(event)
        
        return false
    }
}
