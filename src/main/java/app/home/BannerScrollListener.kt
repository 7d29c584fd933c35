package app.home

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.binding6.HomeSectionBinding
import id.co.alrozo.feature.home.pro.ui.HomeFragment

/** @property binding Home section binding. @property homeFragment Owner for carousel restart. */
class BannerScrollListener(
    private val binding: HomeSectionBinding,
    private val homeFragment: HomeFragment
) : RecyclerView.OnScrollListener() {
    /** Disables pull-to-refresh once the user starts dragging. */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // 1 is RecyclerView.SCROLL_STATE_DRAGGING; refresh is turned back on at SCROLL_STATE_IDLE.
        if (newState == 1) {
            binding.content.refresh.isEnabled = false
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            binding.content.refresh.isEnabled = true
        }
    }

    /** Restarts the banner auto-scroll from the item after the last fully visible one. */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val lm = binding.content.banner.list.layoutManager as LinearLayoutManager? ?: return
        val last = lm.findLastCompletelyVisibleItemPosition()
        // Skips when no item is fully visible (-1) or the position is past the last item.
        if (last < 0 || last > (lm.itemCount - 1)) return
        val fragment = homeFragment
        // E.g. item 2 fully visible gives bannerPosition 3; after the last item it equals
        // itemCount.
        fragment.bannerPosition = last + 1
        // Removing first leaves one pending callback, restarting the full delay on every scroll.
        fragment.handler.removeCallbacks(fragment.runnable)
        fragment.handler.postDelayed(fragment.runnable, fragment.bannerScrollDelay)
    }
}
