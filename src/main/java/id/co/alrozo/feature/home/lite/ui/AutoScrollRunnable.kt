/*
 * Scrolls the news list to the fragment's banner index, wrapping to zero once it reaches the item
 * count, then advances the index and re-posts itself after the fragment's delay.
 */
package id.co.alrozo.feature.home.lite.ui

import util.runIfAttached

class AutoScrollRunnable(private val fragment: HomeFragment) : Runnable {

    override fun run() {
        runIfAttached(fragment) {
            if (fragment.bannerIndex >= fragment.newsAdapter.value.itemCount) {
                fragment.bannerIndex = 0
            }
            (fragment.binding as os.MainScreenBinding).rlFooterContentLite.rvNews.smoothScrollToPosition(fragment.bannerIndex)
            fragment.bannerIndex++

            fragment.autoScrollHandler.postDelayed(this@AutoScrollRunnable, fragment.autoScrollDelayMs)
        }
    }
}
