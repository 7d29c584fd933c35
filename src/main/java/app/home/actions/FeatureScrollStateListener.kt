/*
 * Scroll listener that turns off the pull-to-refresh layout as soon as the user starts dragging
 * the list; this class never turns it back on.
 */
package app.home.actions

import androidx.recyclerview.widget.RecyclerView
import os.MainScreenBinding

/**
 * Disables refresh when the list starts being dragged.
 */
class FeatureScrollStateListener(private val binding: MainScreenBinding) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            binding.refreshLayout.isEnabled = false
        }
    }
}
