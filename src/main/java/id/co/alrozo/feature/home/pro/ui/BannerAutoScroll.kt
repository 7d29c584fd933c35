/*
 * Advances the home banner carousel one item per run, all inside runIfAttached, and reposts itself
 * after the fragment's interval.
 */
package id.co.alrozo.feature.home.pro.ui

import app.util.runIfAttached

class BannerAutoScroll(private val fragment: HomeFragment) : Runnable {
    override fun run() {
        fragment.runIfAttached {
            // Wrap back to the first banner after the last one
            if (fragment.position >= fragment.bannerAdapter.value.itemCount) fragment.position = 0
            fragment.binding!!.rvBanner.smoothScrollToPosition(fragment.position)
            // position ends each run as the next target, so with three banners the scroll order is
            // 0, 1, 2, then 0 again.
            fragment.position++
            fragment.handler.postDelayed(this, fragment.interval)
        }
    }
}
