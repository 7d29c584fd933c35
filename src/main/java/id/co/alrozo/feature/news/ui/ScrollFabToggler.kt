/*
 * Shows or hides the fragment's scroll-to-top button based on the list position, reading the
 * layout manager through NewsFragment.getLinearLayoutManager.
 */
package id.co.alrozo.feature.news.ui

import ui.bindings.NewsFragmentBinding as FragmentNewsBinding

// Hides the scroll-to-top button while the first item is fully visible
class ScrollFabToggler(private val fragment: NewsFragment) :
    (FragmentNewsBinding) -> Unit {
    override fun invoke(binding: FragmentNewsBinding) {
        // When the list is empty nothing changes, so the button keeps its current state.
        if (NewsFragment.getLinearLayoutManager(fragment).itemCount != 0) {
            if (NewsFragment.getLinearLayoutManager(fragment).findFirstCompletelyVisibleItemPosition() == 0) {
                val b = fragment.binding!! as FragmentNewsBinding
                b.floatingButton.hide()
            } else {
                val b = fragment.binding!! as FragmentNewsBinding
                b.floatingButton.show()
            }
        }
    }

}
