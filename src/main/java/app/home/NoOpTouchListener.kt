/*
 * An item touch listener that lets every touch fall through to the RecyclerView's own handling.
 */
package app.home

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView touch listener that never intercepts touch events.
 */
class NoOpTouchListener : RecyclerView.OnItemTouchListener {
    /**
     * Because this returns false, RecyclerView never sends later events of the gesture to this
     * listener's onTouchEvent.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.getAction() == 0) { }
        return false
    }
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
    override fun onRequestDisallowInterceptTouchEvent(disallow: Boolean) {}
}
