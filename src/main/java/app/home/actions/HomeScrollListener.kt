/*
 * Keeps the banner carousel's auto-scroll in step with manual scrolling: each scroll callback
 * reads the banner list's position, stores the next index in the fragment and restarts the delayed
 * auto-scroll task.
 */
package app.home.actions

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import os.MainScreenBinding
import id.co.alrozo.feature.home.lite.ui.HomeFragment

/**
 * Disables refresh when dragging starts; on scroll, updates bannerIndex from the banner list
 * and restarts the auto-scroll delay.
 */
class HomeScrollListener(private val binding: MainScreenBinding, private val fragment: HomeFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            binding.refreshLayout.isEnabled = false
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Reads the banner list's layout manager rather than the scrolled view's, and returns
        // early when none is set.
        val layoutManager = binding.sectionHeader.bannerList.layoutManager as LinearLayoutManager? ?: return
        val lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()
        // A -1 (no fully visible item) is skipped; last visible 2 sets bannerIndex to 3, and
        // removing the task first leaves just one pending post.
        if (lastVisible in 0..(layoutManager.itemCount - 1)) {
            fragment.bannerIndex = lastVisible + 1
            fragment.autoScrollHandler.removeCallbacks(fragment.autoScrollTask)
            fragment.autoScrollHandler.postDelayed(fragment.autoScrollTask, fragment.autoScrollDelayMs)
        }
    }
}
