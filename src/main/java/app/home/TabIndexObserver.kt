/*
 * Passes each emitted tab index to HomeFragment.setTabIndex; a null index throws.
 */
package app.home

import id.co.alrozo.feature.home.pro.ui.HomeFragment

class TabIndexObserver(private val homeFragment: HomeFragment) : (Int?) -> Unit {
    /** @param index tab index. */
    override fun invoke(index: Int?) {
        homeFragment.setTabIndex(index!!)
    }
}
