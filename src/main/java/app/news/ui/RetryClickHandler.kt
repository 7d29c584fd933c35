/*
 * On a retry click, hides the content layout and asks the fragment's view model to load page 1
 * again.
 */
package app.news.ui

import android.view.View
import ui.bindings.NewsFragmentBinding
import id.co.alrozo.feature.news.ui.NewsFragment

class RetryClickHandler(
    private val binding: NewsFragmentBinding,
    private val fragment: NewsFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        with(binding) {
            contentLayout.visibility = View.GONE
            fragment.viewModel.loadPage(1)
        }
    }
}
