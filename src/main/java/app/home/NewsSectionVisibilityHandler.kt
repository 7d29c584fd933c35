/*
 * Decides how the home screen's news section appears. The news fragment is placed only when both
 * the incoming flag and the constructor's visible are true. In every other case, the title, action
 * and container views are hidden.
 */
package app.home

import android.view.View
import androidx.fragment.app.commit
import id.co.alrozo.feature.home.pro.ui.HomeFragment
import id.co.alrozo.feature.news.ui.NewsFragment
import ui.binding6.HomeSectionBinding

/**
 * Places the news fragment in the home screen, or hides the news section's views.
 */
 internal class NewsSectionVisibilityHandler(
    private val visible: Boolean,
    private val alreadyAdded: Boolean,
    private val fragment: HomeFragment,
    private val newsFragment: NewsFragment
) : (Boolean) -> Unit {

    override fun invoke(isVisible: Boolean) {
        when {
            isVisible && visible -> {
                // The alreadyAdded check stops a second commit. Without it, replace would swap in
                // newsFragment again on each true call.
                if (!alreadyAdded) {
                    fragment.childFragmentManager.commit {
                        replace((fragment.binding as HomeSectionBinding).loading.newsSection.newsContainer.id, newsFragment)
                    }
                }
            }

            else -> {
                (fragment.binding as HomeSectionBinding).loading.newsSection.run {
                    newsTitle.visibility = View.GONE
                    newsAction.visibility = View.GONE
                    newsContainer.visibility = View.GONE
                }
            }
        }
    }
}
