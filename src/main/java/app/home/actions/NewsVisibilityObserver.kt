package app.home.actions

import android.view.View
import id.co.alrozo.feature.home.lite.ui.HomeFragment
import id.co.alrozo.feature.news.ui.NewsFragment

/**
 * showNews and alreadyAdded are fixed at construction; invoke never changes them.
 */
class NewsVisibilityObserver(
    private val showNews: Boolean,
    private val alreadyAdded: Boolean,
    private val fragment: HomeFragment,
    private val newsFragment: NewsFragment,
) : (Boolean) -> Unit {

    override fun invoke(isOpen: Boolean) {
        // News shows only when open and enabled. The fragment is added to the news header only if
        // it was not already added. Otherwise all three news views are hidden.
        if (isOpen && showNews) {
            if (!alreadyAdded) {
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
