/*
 * Shows or hides the home news section from an open flag. When the flag is open and news is
 * enabled, the news fragment is added into the news header container through a child fragment
 * transaction. Otherwise the news container, title and header are hidden.
 */
package app.home.actions

import android.view.View
import id.co.alrozo.feature.home.lite.ui.HomeFragment
import id.co.alrozo.feature.news.ui.NewsFragment

/**
 * showNews and alreadyAdded are fixed at construction; the news fragment is added once, however
 * often the step flag reports open.
 */
class NewsVisibilityObserver(
    private val showNews: Boolean,
    private val alreadyAdded: Boolean,
    private val fragment: HomeFragment,
    private val newsFragment: NewsFragment,
) : (Boolean) -> Unit {
    /**
     * Set before the commit, so later open reports on the same observer don't add the fragment
     * again; a new observer starts at false.
     */
    private var added = false

    override fun invoke(isOpen: Boolean) {
        // An open flag with showNews false still falls into the hide branch.
        if (isOpen && showNews) {
            // Once added, an open report changes nothing, visibility included.
            if (!alreadyAdded && !added) {
                added = true
                val transaction = fragment.childFragmentManager.beginTransaction()
                transaction.add(fragment.binding.sectionHeader.newsHeader.id, newsFragment, null)
                transaction.commit()
            }
        } else {
            fragment.binding.sectionHeader.newsContainer.visibility = View.GONE
            fragment.binding.sectionHeader.newsTitle.visibility = View.GONE
            fragment.binding.sectionHeader.newsHeader.visibility = View.GONE
        }
    }
}
