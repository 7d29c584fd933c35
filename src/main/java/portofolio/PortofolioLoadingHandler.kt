/*
 * Handles results of loading further portfolio pages. On Success it hides the progress bar and
 * records in isLoaded whether the page had items. It then appends those items and submits a copy.
 * On Empty it marks the empty state and shows the progress bar; any other state hides the bar.
 */
package portofolio

import android.view.View
import app.api4.ApiResult
import id.co.alrozo.feature.earn.ui.landing.portofolio.PortofolioFragment
import app.portfolio.model.Portfolio

class PortofolioLoadingHandler(
    private val fragment: PortofolioFragment
) : (ApiResult<List<Portfolio>?>) -> Unit {
    override fun invoke(state: ApiResult<List<Portfolio>?>) {
        when (state) {
            is ApiResult.Success -> {
                fragment.isEmptyStateShown = false
                // binding must still be non-null here; the !! throws once it is null.
                fragment.binding!!.progressBar.visibility = View.GONE
                state.data?.let {
                    // An empty page sets isLoaded to false, which makes PortofolioScrollListener
                    // stop requesting more.
                    fragment.isLoaded = it.isNotEmpty()
                    if (it.isNotEmpty()) {
                        fragment.items.addAll(it)
                        // toList hands the adapter a snapshot, not the mutable items list that
                        // later pages keep growing.
                        fragment.adapter.submitList(fragment.items.toList())
                    }
                }
            }

            is ApiResult.Empty -> {
                fragment.isEmptyStateShown = true
                fragment.binding!!.progressBar.visibility = View.VISIBLE
            }

            else -> {
                fragment.isEmptyStateShown = false
                fragment.binding!!.progressBar.visibility = View.GONE
            }
        }
    }
}
