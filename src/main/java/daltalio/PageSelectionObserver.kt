package daltalio

import id.co.alrozo.feature.home.lite.ui.HomeFragment

/**
 * Follows the main screen's selected page (the pager position, home being 0): the banner row
 * scrolls by itself only while the home page is the one shown, as it does only while the home is
 * resumed.
 */
class PageSelectionObserver(private val fragment: HomeFragment) : (Int?) -> Unit {
    override fun invoke(page: Int?) {
        fragment.autoScrollHandler.removeCallbacks(fragment.autoScrollTask)
        if (page == HOME_PAGE) {
            fragment.autoScrollHandler.postDelayed(fragment.autoScrollTask, fragment.autoScrollDelayMs)
        }
    }

    private companion object {
        const val HOME_PAGE = 0
    }
}
