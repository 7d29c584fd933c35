/*
 * Same behaviour as TouchInterceptListener: each ACTION_DOWN blocks interception by the
 * coordinator's parent, while returning false never claims the gesture, so the RecyclerView still
 * scrolls normally.
 */
package app.home.actions

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import os.MainScreenBinding

/**
 * On ACTION_DOWN asks the coordinator's parent not to intercept touches.
 */
class TouchInterceptListenerCompat(private val binding: MainScreenBinding) : RecyclerView.OnItemTouchListener {

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.action == MotionEvent.ACTION_DOWN) {
            binding.coordinator.parent?.requestDisallowInterceptTouchEvent(true)
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallow: Boolean) {}
}
