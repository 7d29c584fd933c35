/*
 * Item-touch listener for a RecyclerView: at the start of each gesture it stops the coordinator's
 * parent from intercepting, and returning false leaves every event to the RecyclerView itself.
 */
package app.home.actions

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import os.MainScreenBinding

/**
 * On ACTION_DOWN asks the coordinator's parent not to intercept touches.
 */
class TouchInterceptListener(private val binding: MainScreenBinding) : RecyclerView.OnItemTouchListener {

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.action == MotionEvent.ACTION_DOWN) {
            binding.coordinator.parent?.requestDisallowInterceptTouchEvent(true)
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallow: Boolean) {}
}
